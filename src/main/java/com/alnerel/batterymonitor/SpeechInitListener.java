/*
 * Init callback for a TextToSpeech engine: unless init reports ERROR, it sets the default locale
 * on the activity's textToSpeech, sends a broadcast, then speaks the stored text with the stored
 * HashMap params. The activity's engine must already be assigned.
 */
package com.alnerel.batterymonitor;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Locale;

// speaks the given text once the text to speech engine is ready
class SpeechInitListener implements TextToSpeech.OnInitListener {

    final AddActivity addActivity;
    final String speech;
    final HashMap params;

    SpeechInitListener(AddActivity addActivity, String speech, HashMap params) {
        this.addActivity = addActivity;
        this.speech = speech;
        this.params = params;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.ERROR) {
            addActivity.textToSpeech.setLanguage(Locale.getDefault());
            Intent intent = new Intent("com.alnerel.batterymonitor.MainActivityReceiver");
            // setAction replaces the action passed to the constructor, so the broadcast carries
            // the action "Yes".
            intent.setAction("Yes");
            addActivity.sendBroadcast(intent);
            addActivity.textToSpeech.speak(speech, TextToSpeech.QUEUE_FLUSH, params);
        }
    }
}
