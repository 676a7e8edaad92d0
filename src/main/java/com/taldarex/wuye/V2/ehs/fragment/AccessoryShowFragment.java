package com.taldarex.wuye.V2.ehs.fragment;

import com.taldarex.wuye.V2.enter_exit.fragment.FileShowFragment;

/**
 * The attachments of a contingency plan: the same list of documents, videos and pictures as the
 * enter/exit forms show.
 */
public class AccessoryShowFragment extends FileShowFragment {
}
