/*
 * Delayed retry of a speech preview: when run, it calls previewSpeechAlarm on the stored activity
 * with the stored text and volume.
 */
package com.alnerel.batterymonitor;

class SpeechRetryRunnable implements Runnable {
    final AddActivity addActivity;
    final String speech;
    final int volume;

    SpeechRetryRunnable(AddActivity addActivity, String speech, int volume) {
        this.addActivity = addActivity;
        this.speech = speech;
        this.volume = volume;
    }

    @Override
    public void run() {
        addActivity.previewSpeechAlarm(speech, volume);
    }
}
