package com.taldarex.wuye.V2;

import android.support.v7.app.AppCompatActivity;

/**
 * 页面基类
 */
public class TaldarexBaseActivity extends AppCompatActivity {
}
