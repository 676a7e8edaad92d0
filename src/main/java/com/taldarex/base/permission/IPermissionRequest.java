package com.taldarex.base.permission;

public interface IPermissionRequest {
}
