/*
 * Lets the user choose notifications on or off and English or Urdu, stored as ints in the
 * "pakistani_recipe" shared preferences. onCreateView opens the preferences, wires the views
 * through settings, and then checks the radio buttons from the stored values. A stored 1 means on
 * or English; any other value means off or Urdu. Save maps the checked buttons' labels to 1 or 0
 * and stores them. Reset asks for confirmation and then stores 1 for both. After either action the
 * whole back stack is popped.
 */
package com.example.ninesol.pakistanirecipes.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ninesol.pakistanirecipes.R;
import com.example.ninesol.pakistanirecipes.activities.MainActivity;

public class SettingsFragment extends Fragment {

    RadioButton LanguageEnglishRadioButton;
    RadioButton LanguageUrduRadioButton;
    RadioButton NotificationRadiobutton_On;
    RadioButton NotificationRadiobutton_Off  ;
    RadioGroup NotificationRadioGroup;
    Button reset_Button ;
    Button save_Button;
    /**
     * Opened in onCreateView before settings runs, and read and written later by both button
     * handlers.
     */
    SharedPreferences preferences ;
    RadioGroup LanguageRadioGroup;

    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        preferences = getActivity().getSharedPreferences("pakistani_recipe", Context.MODE_PRIVATE) ;
        // Must run before the checks below, because it assigns the radio-button fields they use.
        settings(view);

        // A missing key defaults to 1, so on first launch notifications show as on.
        int alarm = preferences.getInt("notification_status", 1);
        if (alarm == 1) {
            NotificationRadiobutton_On.setChecked(true) ;
        }
        else {
            NotificationRadiobutton_Off.setChecked(true);
        }

        // Any stored value other than 1 selects the Urdu button.
        int language = preferences.getInt("language_status", 1);
        if (language == 1) {
            LanguageEnglishRadioButton.setChecked(true) ;
        } else {
            LanguageUrduRadioButton.setChecked(true);
        }
        return view;
    }

    /**
     * Finds the views and attaches the Save and Reset handlers. The group fields are assigned
     * after the Save listener is created, but the listener reads them only on click, by which time
     * they are set.
     */
    private void settings(final View layout) {
        LanguageEnglishRadioButton = (RadioButton) layout.findViewById(R.id.radioButtonenglish);
        LanguageUrduRadioButton = (RadioButton) layout.findViewById(R.id.radioButtonhindi);
        NotificationRadiobutton_On = (RadioButton) layout.findViewById(R.id.notificationon);
        NotificationRadiobutton_Off = (RadioButton) layout.findViewById(R.id.notificationoff);
        reset_Button = (Button) layout.findViewById(R.id.resetbutton);
        save_Button = (Button) layout.findViewById(R.id.savebutton);
        save_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Settings Saved Successfully", Toast.LENGTH_SHORT).show();
                // Finds the checked button in each group by its id inside the layout, then reads
                // that button's label.
                int selectedId_language = LanguageRadioGroup.getCheckedRadioButtonId();
                RadioButton language = (RadioButton) layout.findViewById(selectedId_language);
                Log.e("Saving", " Langauge " + language.getText().toString());
                int selectedId_notification = NotificationRadioGroup.getCheckedRadioButtonId();
                RadioButton notification = (RadioButton) layout.findViewById(selectedId_notification);
                Log.e("Saving", " Alarm " + notification.getText().toString());

                // The stored value follows the label text. "On" stores 1 and "Off" stores 0; any
                // other label leaves the stored value unchanged.
                if (notification.getText().toString().equals("On")) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("notification_status", 1);
                    editor.commit();
                }
                else if (notification.getText().toString().equals("Off")) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("notification_status", 0);
                    editor.commit();
                }

                // Same rule for language: "English" stores 1, "Urdu" stores 0, and any other label
                // changes nothing.
                if (language.getText().toString().equals("English")) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("language_status", 1);
                    editor.commit();
                } else if (language.getText().toString().equals("Urdu")) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("language_status", 0);
                    editor.commit();
                }
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
                getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        LanguageRadioGroup = (RadioGroup) layout.findViewById(R.id.languageradioGroup);
        NotificationRadioGroup = (RadioGroup) layout.findViewById(R.id.notificationradioGroup);

        reset_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                alertDialogBuilder.setMessage("Are you sure you want to Reset ? ");
                alertDialogBuilder.setTitle("Confirm");
                // YES rechecks the default buttons and writes both values as 1 in one commit
                // before leaving the screen.
                alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int arg1) {
                        NotificationRadiobutton_On.setChecked(true) ;
                        LanguageEnglishRadioButton.setChecked(true) ;
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("notification_status", 1);
                        editor.putInt("language_status", 1);
                        editor.commit();
                        Toast.makeText(getActivity(), "Default Settings are Enabled", Toast.LENGTH_SHORT).show();
                        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                });
                alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // NO only closes the dialog, so both the stored settings and the checked
                        // buttons stay as they were.
                        dialogInterface.dismiss();
                    }
                });
                alertDialogBuilder.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity)getActivity()).navigationView.getMenu().getItem(3).setChecked(true);
        ((TextView)getActivity().findViewById(R.id.toolBar_title)).setText("Settings");
    }
}
