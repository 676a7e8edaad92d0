package com.taldarex.wuye.net.Response;

public class QueryPersonResponse {
}
