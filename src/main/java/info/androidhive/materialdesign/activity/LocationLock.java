package info.androidhive.materialdesign.activity;

import android.support.v7.app.AppCompatActivity;

public class LocationLock extends AppCompatActivity {
}
