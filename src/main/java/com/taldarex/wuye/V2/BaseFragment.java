/*
 * Base fragment that inflates the shared fragment_base layout and gives subclasses a title hook,
 * which is empty by default.
 */
package com.taldarex.wuye.V2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldarex.wuye.R;

public abstract class BaseFragment extends Fragment {

    /**
     * attachToRoot is false because the fragment manager adds the returned view to container
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 对应 fragment_base.xml
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    /**
     * 子类返回对应的标题名称（不在标签页中的页面没有标题）
     * @return 标题名字
     */
    public String getTitle() {
        // Returns an empty string rather than null for pages with no tab title.
        return "";
    }




}
