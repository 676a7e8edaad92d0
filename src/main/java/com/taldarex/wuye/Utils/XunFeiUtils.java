/*
 * Runs one Android speech recognition in Chinese and hands the best final text to a callback. The
 * singleton holds at most one recognizer: each new request destroys the previous one, and the
 * listener releases its own recognizer on error or results before calling back. On a device
 * without a recognition service the user only sees a toast, and the callback is not called.
 */
package com.taldarex.wuye.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;

/**
 * 语音输入：识别一段普通话，结果（最终结果）交给回调
 */
public class XunFeiUtils {

    /**
     * 识别结果回调：result 为识别出的文字，isLast 为 true 表示识别成功的最终结果
     */
    public interface XunFeiCallBack {
        void printResult(String result, boolean isLast);
    }

    private static XunFeiUtils instance;
    private SpeechRecognizer mRecognizer;

    private XunFeiUtils() {
    }

    public static synchronized XunFeiUtils getInstance() {
        if (instance == null) {
            instance = new XunFeiUtils();
        }
        return instance;
    }

    /**
     * Starts one recognition. A failure calls back with "" and false.
     */
    public void getXunFeiResult(Context context, final XunFeiCallBack callBack) {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            CommonToast.getInstance("当前设备不支持语音输入").show();
            return;
        }
        if (mRecognizer != null) {
            // Destroying the old recognizer stops any recognition still running, so only the
            // newest request keeps a live recognizer.
            mRecognizer.destroy();
        }
        // The local copy lets the listener release exactly the recognizer it belongs to, even
        // after mRecognizer points at a newer one.
        final SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        mRecognizer = recognizer;
        mRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
                CommonToast.getInstance("请说话...").show();
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onError(int error) {
                // Every error code, such as no speech or no network, ends with "" and false.
                release(recognizer);
                callBack.printResult("", false);
            }

            @Override
            public void onResults(Bundle results) {
                ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                release(recognizer);
                if (texts != null && !texts.isEmpty()) {
                    // The result list is ordered by confidence, so entry 0 is the best guess.
                    callBack.printResult(texts.get(0), true);
                } else {
                    callBack.printResult("", false);
                }
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Requests recognition of Chinese as spoken in mainland China.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        mRecognizer.startListening(intent);
    }

    private void release(SpeechRecognizer recognizer) {
        recognizer.destroy();
        // A late callback from an older recognizer must not clear the field that now holds a newer
        // one.
        if (mRecognizer == recognizer) {
            mRecognizer = null;
        }
    }
}
