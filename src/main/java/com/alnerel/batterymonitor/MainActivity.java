package com.alnerel.batterymonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnerel.batterymonitor.databinding.ActivityMainBinding;

import java.util.ArrayList;

/**
 * The alarm list. Opening it asks for the overlay permission when missing and starts monitoring.
 */
public class MainActivity extends AppCompatActivity {
    private ActivityMainBinding binding;
    private RecyclerView mRecyclerView;
    private AlarmsAdapter mAdapter;
    private Function function;

    /**
     * MonitorService and the speech code send action "Yes" when an alarm starts or stops ringing;
     * rebinding the header shows or hides its stop button.
     */
    private BroadcastReceiver mStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAdapter != null) {
                mAdapter.notifyItemChanged(0);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        function = new Function(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AddActivity.class));
            }
        });

        registerReceiver(mStatusReceiver, new IntentFilter("Yes"));

        if (!function.hasSystemOverlayPermission()) {
            function.dialogUsageOverlayPermission();
        }
        function.initService();
    }

    /**
     * Reloads the list so alarms saved or edited in AddActivity show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<AlarmInfo> alarms = new AlarmsAdapterLoad(this).getAlarms();
        mAdapter = new AlarmsAdapter(this, alarms);
        mRecyclerView.setAdapter(mAdapter);
        binding.relativeEmptyList.setVisibility(alarms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mStatusReceiver);
    }
}
