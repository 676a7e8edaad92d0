/*
 * Empty base class that bounds BasePresenter's model type.
 */
package com.taldarex.wuye.Base;

public abstract class IBaseModel {
}
