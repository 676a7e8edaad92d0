package com.taldarex.wuye.Utils;

public class FileDownloader {
}
