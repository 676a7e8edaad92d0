/*
 * Implementers supply one handler for each of the two title-bar buttons.
 */
package com.taldarex.wuye.Interface;

/**
 * 标题栏（CustomTitle）左右按钮的点击
 */
public interface TitleListener {
    void leftOnClick();

    void rightOnClick();
}
