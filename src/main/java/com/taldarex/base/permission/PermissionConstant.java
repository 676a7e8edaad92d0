package com.taldarex.base.permission;

public class PermissionConstant {
}
