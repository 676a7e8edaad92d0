package com.taldarex.wuye.V2.saas_renovation.presenter

/**
 * File-private, so no other file in the package can use this tag.
 */
private const val TAG = "RenovationPresenter"
