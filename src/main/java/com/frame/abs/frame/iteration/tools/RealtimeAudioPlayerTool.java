// Written from its callers (no copy in any package): speaks text aloud with Android's TextToSpeech.
package com.frame.abs.frame.iteration.tools;

import android.speech.tts.TextToSpeech;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.Locale;

public class RealtimeAudioPlayerTool extends ToolsObjectBase {
    private TextToSpeech textToSpeech = null;
    private boolean isReady = false;
    private String waitText = null;//引擎就绪前要读的文字

    private void initSpeech() {
        if (textToSpeech != null) {
            return;
        }
        textToSpeech = new TextToSpeech(EnvironmentTool.getInstance().getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.SUCCESS) {
                    return;
                }
                textToSpeech.setLanguage(Locale.CHINA);
                isReady = true;
                if (waitText != null) {
                    speak(waitText);
                    waitText = null;
                }
            }
        });
    }

    private void speak(String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "RealtimeAudioPlayerTool");
    }

    public void play(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        initSpeech();
        if (isReady) {
            speak(text);
        } else {
            waitText = text;
        }
    }

    public void stop() {
        waitText = null;
        if (textToSpeech != null && isReady) {
            textToSpeech.stop();
        }
    }

    public boolean isSpeeking() {
        return textToSpeech != null && isReady && textToSpeech.isSpeaking();
    }
}
