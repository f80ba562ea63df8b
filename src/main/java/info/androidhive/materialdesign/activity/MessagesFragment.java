/*
 * Shows the About page: the view is just the fragment_messages layout inflated into the container.
 */
package info.androidhive.materialdesign.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentania.applock.R;

/**
 * The About page (drawer row 9): a page of text.
 */
public class MessagesFragment extends Fragment {

    /**
     * The system re-creates fragments through a public no-argument constructor, so this must stay.
     */
    public MessagesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_messages, container, false);
    }
}
