/*
 * Backs a RecyclerView with one header row followed by one row per alarm, so adapter position p
 * shows mDataSet index p - 1. Item rows show each alarm's name, description, status icon, percent,
 * and tone title or speech text. A row's menu button opens a popup that deletes the alarm or opens
 * AddActivity with its ID. The header has a stop button, shown while MonitorService reports
 * playback, that broadcasts BroadcastMP. It also has a sleep-mode button whose dialog keeps a
 * switch and start and stop times in TinyDB. Deletion goes through Function and removes the entry
 * from the caller's own list.
 */
package com.alnerel.batterymonitor;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alnerel.batterymonitor.AppService.MonitorService;

import java.util.ArrayList;

public class AlarmsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Action of the broadcast sent when the header's stop button is pressed.
     */
    public static final String BroadcastMP = "com.alnerel.batterymonitor.mpCMD";
    private static final int TYPE_HEADER = 0;  // Declaring Variable to Understand which View is being worked on
    // IF the view under inflation and population is header or Item
    private static final int TYPE_ITEM = 1;
    private Context mContext;
    /**
     * Held by reference, not copied: deletions made here change the caller's list, and a caller
     * that changes the list itself must notify the adapter afterwards.
     */
    private ArrayList<AlarmInfo> mDataSet;
    /**
     * Used to check whether MonitorService is running and to delete an alarm from the store by its
     * ID.
     */
    private Function function;
    /**
     * Key-value store holding the sleep-mode switch and its start and stop times, read and written
     * by the sleep-mode dialog.
     */
    private TinyDB tinyDB;

    private static final int FADE_DURATION = 1000;

    /**
     * Holds the views of one alarm row inflated from alarms_row, looked up once here so each
     * rebind only sets their contents.
     */
    public class VHItem extends RecyclerView.ViewHolder {
        public TextView mTextViewName;
        public TextView mTextViewStatus;
        public TextView mTextViewPercent;
        public TextView mTextViewID;
        public TextView mTextViewInfo;
        public TextView mTextViewDesc;
        public ImageView mImageViewAlarm;
        public ImageView mImageViewInfo;
        public ImageButton mImageButtonMenu;
        public LinearLayout linearPercentInfo;


        public VHItem(View v) {
            super(v);
            mTextViewName = v.findViewById(R.id.alarmName);
            mTextViewInfo = v.findViewById(R.id.alarmInfo);
            mTextViewDesc = v.findViewById(R.id.alarmDesc);
            mTextViewStatus = v.findViewById(R.id.alarmStatus);
            mTextViewPercent = v.findViewById(R.id.alarmPercent);
            mTextViewID = v.findViewById(R.id.alarmID);
            mImageViewAlarm = v.findViewById(R.id.alarmImage);
            mImageViewInfo = v.findViewById(R.id.imageInfo);
            mImageButtonMenu = v.findViewById(R.id.imgBtnMenu);
            linearPercentInfo = v.findViewById(R.id.linearPercentInfo);
        }
    }

    /**
     * Holds the views of the single header row inflated from alarms_header.
     */
    public class VHHeader extends RecyclerView.ViewHolder {

        public TextView textHeader;
        public TextView countTextHeader;
        public FrameLayout imageFrame;
        public ImageButton imgBtnSleepMode;
        public LinearLayout linearBg;
        public TextView textDesc;
        public Button btnStopAlarms;

        public VHHeader(View itemView) { // Creating ViewHolder Constructor with View as arguments
            super(itemView);  // Calling super class (ViewHodler)constructor for itemView

            textHeader = itemView.findViewById(R.id.textHeader);
            linearBg = itemView.findViewById(R.id.linearBg);
            btnStopAlarms = itemView.findViewById(R.id.btnStopAlarms);
            imgBtnSleepMode = itemView.findViewById(R.id.imgBtnSleepMode);

        }

        public void setCount(int count) {
            countTextHeader.setText(count);
        }
    }

    /**
     * The context is kept for later use: loading drawables and strings, sending the stop broadcast
     * and starting AddActivity.
     */
    public AlarmsAdapter(Context context, ArrayList<AlarmInfo> mDataSet) {
        this.mContext = context;
        this.mDataSet = mDataSet;
        this.function = new Function(mContext);
        this.tinyDB = new TinyDB(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarms_row, parent, false);
            return new VHItem(v);

        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarms_header, parent, false);
            return new VHHeader(v);

        } else
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof VHItem) {
            // Position 0 is the header, so for example position 3 shows mDataSet index 2.
            AlarmInfo alarmInfo = mDataSet.get(position - 1);
            final String id = alarmInfo.getAlarmID();
            String name = alarmInfo.getAlarmName();
            String info = alarmInfo.getAlarmDesc();
            int status = alarmInfo.getAlarmStatus();
            int type = alarmInfo.getAlarmType();
            int percent = alarmInfo.getAlarmPercent();
            String tts = alarmInfo.getAlarmSpeechText();
            String title = alarmInfo.getAlarmToneName();

            VHItem vhItem = (VHItem) holder;
            vhItem.mTextViewID.setText(id);
            vhItem.mTextViewName.setText(name);
            // The description shows only when the alarm has one; the status branches below put the
            // status label in its place when it is empty.
            if (!info.isEmpty()) {
                vhItem.mTextViewDesc.setText(info);
                vhItem.mTextViewDesc.setVisibility(View.VISIBLE);
            } else {
                vhItem.mTextViewDesc.setVisibility(View.GONE);
            }


            // The status picks the icon and label: 0 is connected, 1 disconnected, 2 charging and
            // 3 discharging; only 2 and 3 show the percent line.
            if (status == 0) {
                vhItem.mImageViewAlarm.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_action_connected));
                vhItem.mTextViewStatus.setText(mContext.getResources().getString(R.string.status_connected));
                if (info.isEmpty()) {
                    vhItem.mTextViewDesc.setText(mContext.getResources().getString(R.string.status_connected));
                    vhItem.mTextViewDesc.setVisibility(View.VISIBLE);
                }
                vhItem.linearPercentInfo.setVisibility(View.GONE);
            }

            if (status == 1) {
                vhItem.mImageViewAlarm.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_action_disconnected));
                vhItem.mTextViewStatus.setText(mContext.getResources().getString(R.string.status_disconnected));
                if (info.isEmpty()) {
                    vhItem.mTextViewDesc.setText(mContext.getResources().getString(R.string.status_disconnected));
                    vhItem.mTextViewDesc.setVisibility(View.VISIBLE);
                }
                vhItem.linearPercentInfo.setVisibility(View.GONE);
            }

            if (status == 2) {
                vhItem.mImageViewAlarm.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_action_charging));
                vhItem.mTextViewStatus.setText(mContext.getResources().getString(R.string.status_charging));
                // The percent line is the alert title, a space and the threshold, so a percent of
                // 80 ends in " 80%".
                vhItem.mTextViewPercent.setText(mContext.getResources().getString(R.string.act_main_rv_alert_title) + " " + percent + "%");
                vhItem.linearPercentInfo.setVisibility(View.VISIBLE);

                if (info.isEmpty()) {
                    vhItem.mTextViewDesc.setText(mContext.getResources().getString(R.string.status_charging));
                }

            }
            if (status == 3) {
                vhItem.mImageViewAlarm.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_action_discharging));
                vhItem.mTextViewStatus.setText(mContext.getResources().getString(R.string.status_discharging));
                vhItem.mTextViewPercent.setText(mContext.getResources().getString(R.string.act_main_rv_alert_title) + " " + percent + "%");
                vhItem.linearPercentInfo.setVisibility(View.VISIBLE);

                if (info.isEmpty()) {
                    vhItem.mTextViewDesc.setText(mContext.getResources().getString(R.string.status_discharging));
                }
            }

            // The type picks the info line: 0 (sound file) and 1 (ringtone) show the tone name
            // with a play icon, and 2 (speech) shows the speech text with a speech icon.
            if (type == 0) { // Sound file
                vhItem.mImageViewInfo.setImageDrawable(mContext.getDrawable(R.drawable.ic_action_play));
                vhItem.mTextViewInfo.setText(title);

            }

            if (type == 1) { // Ringtone
                vhItem.mImageViewInfo.setImageDrawable(mContext.getDrawable(R.drawable.ic_action_play));
                vhItem.mTextViewInfo.setText(title);
            }

            if (type == 2) { //Speech
                vhItem.mImageViewInfo.setImageDrawable(mContext.getDrawable(R.drawable.ic_action_speech));
                vhItem.mTextViewInfo.setText(tts);
            }

            // The position is read at click time, so rows removed above since binding are counted.
            vhItem.mImageButtonMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inflateMoreMenu(view, id, vhItem.getAdapterPosition());
                }

            });

            // Logs the type, speech text and tone name of each bound row.
            Log.i("INFO", "is: " + type + " SPEECH: " + tts + " URI: " + title);

        } else if (holder instanceof VHHeader) {

            VHHeader vhHeader = (VHHeader) holder;
            // While the monitor service runs, the stop button follows its static MPisPlaying and
            // TTSisPlaying flags and is shown if either one is set.
            if (function.isMyServiceRunning(MonitorService.class)) {
                if (MonitorService.MPisPlaying || MonitorService.TTSisPlaying) {
                    vhHeader.btnStopAlarms.setVisibility(View.VISIBLE);
                } else vhHeader.btnStopAlarms.setVisibility(View.GONE);
            }
            vhHeader.btnStopAlarms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the stop action, then rebinds the header at position 0 so the button's
                    // visibility is read again from the service flags.
                    Intent intent = new Intent(BroadcastMP);
                    mContext.sendBroadcast(intent);
                    notifyItemChanged(0);
                }
            });

            vhHeader.imgBtnSleepMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's context is cast to Activity, so the header must be inflated under
                    // an Activity for this click to work.
                    donotDisturbDialog((Activity) v.getContext());
                }
            });
        }
    }

    /**
     * Builds a popup from menu_alarms for one row; id names the alarm in the store, and position
     * is that row's current adapter position, at least 1 because 0 is the header.
     */
    private void inflateMoreMenu(View view, String id, int position) {

        // Only the popup is themed with OptionMenu through this wrapper; the menu items are
        // inflated with the plain context.
        ContextThemeWrapper ctw = new ContextThemeWrapper(mContext, R.style.OptionMenu);
        final MenuBuilder menuBuilder = new MenuBuilder(mContext);
        MenuInflater inflater = new MenuInflater(mContext);
        inflater.inflate(R.menu.menu_alarms, menuBuilder);
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(ctw, menuBuilder, view);
        // Makes the popup draw the item icons, which it hides by default.
        menuPopupHelper.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.delete:
                        // Deletes from the store first, then removes the list entry at position -
                        // 1 and reports the removal at position so the row animates out; for
                        // example, position 2 removes list index 1.
                        function.deleteAlarm(id);
                        mDataSet.remove(position - 1);
                        notifyItemRemoved(position);
                        // After the removal animation, rebind every row.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                notifyDataSetChanged();
                            }
                        }, 500);
                        return true;
                    case R.id.locale:
                        // NEW_TASK lets the activity start even when mContext is not an Activity;
                        // AddActivity receives the alarm ID under "modeID".
                        Intent i = new Intent(mContext, AddActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("modeID", id);
                        mContext.startActivity(i);
                        return true;
                }
                // Returning false for any other item reports it as not handled here.
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });
        menuPopupHelper.show();
    }


    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty list still shows the header row.
        return mDataSet.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        // Only position 0 is the header; every other position maps to an alarm.
        return position == 0;
    }


    /**
     * Shows the sleep-mode dialog filled from TinyDB; changes to the switch and both times are
     * saved only when the positive button is pressed, and the negative button drops them.
     */
    public void donotDisturbDialog(Context ctx) {

        View dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_donotdisturb, null, false);
        final SwitchCompat switchSleepMode = dialogView.findViewById(R.id.switchSleepMode);
        final TextView startTextTimer = dialogView.findViewById(R.id.startTextTimer);
        final TextView stopTextTimer = dialogView.findViewById(R.id.stopTextTimer);
        Button btnPositive = dialogView.findViewById(R.id.btnPositive);
        Button btnNegative = dialogView.findViewById(R.id.btnNegative);
        switchSleepMode.setChecked(tinyDB.getBoolean("switchSleepMode", false));
        // An empty stored time leaves the text from the dialog layout in the field.
        if (!tinyDB.getString("startTimeSleep").isEmpty()) {
            startTextTimer.setText(tinyDB.getString("startTimeSleep"));
        }
        if (!tinyDB.getString("stopTimeSleep").isEmpty()) {
            stopTextTimer.setText(tinyDB.getString("stopTimeSleep"));
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ctx, R.style.AlertDialogStyle));
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();

        // This listener only logs; the switch value is saved by the positive button.
        switchSleepMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (switchSleepMode.isChecked()) {
                    Log.i("Switch Sleep Mode", "is: " + switchSleepMode.isChecked());
                }


            }
        });
        startTextTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field text must be in "HH:MM" form: for example, "22:30" splits into hours
                // 22 and mins 30, which open the picker at that time, and text without a colon or
                // digits throws when parsed.
                String timeString = startTextTimer.getText().toString();
                String[] separated = timeString.split(":");
                int hours = Integer.parseInt(separated[0]);
                int mins = Integer.parseInt(separated[1]);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(ctx, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Zero-padding keeps the text parseable the next time it is clicked; for
                        // example, 7 and 5 become "07:05".
                        startTextTimer.setText(String.format("%02d:%02d", selectedHour, selectedMinute));

                    }
                }, hours, mins, true);//Yes 24 hour time
                mTimePicker.show();
            }
        });

        stopTextTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses the stop time the same way as the start field, so it needs the same
                // "HH:MM" form.
                String timeString = stopTextTimer.getText().toString();
                String[] separated = timeString.split(":");
                int hours = Integer.parseInt(separated[0]);
                int mins = Integer.parseInt(separated[1]);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(ctx, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        stopTextTimer.setText(String.format("%02d:%02d", selectedHour, selectedMinute));

                    }
                }, hours, mins, true);//Yes 24 hour time
                mTimePicker.show();
            }
        });

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Times are stored as the "HH:MM" strings shown, under the same keys the dialog
                // reads when it opens.
                tinyDB.putString("startTimeSleep", startTextTimer.getText().toString());
                tinyDB.putString("stopTimeSleep", stopTextTimer.getText().toString());
                tinyDB.putBoolean("switchSleepMode", switchSleepMode.isChecked());

                alertDialog.dismiss();
            }
        });

        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
