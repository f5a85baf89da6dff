/*
 * Lets the user pick the voice notification language from four fixed names and saves each pick
 * through UserLocalStore. The spinner is filled from langTypes, and its listener saves the chosen
 * name and shows a Toast. The stored name then sets the initial selection by matching it against
 * the same array.
 */
package com.cyvatec.carminevts;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationSettingsActivity extends AppCompatActivity   {

    // Tag for Logs
    private static final String TAG = "NotificationSettingsActivity";
    /**
     * The spinner position indexes this array both when saving and when restoring, so the order
     * ties positions to names.
     */
    private final String langTypes[] = {"ENGLISH", "HINDI", "MARATHI", "TELUGU"};

    private int selectedLangTypePosition = 0;
    UserLocalStore userLocalStore = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        setTitle("Notification Settings");


        // Local Storage
        userLocalStore = new UserLocalStore(this);

        // Voice Language Select
        Spinner spin = findViewById(R.id.voiceLanguageSpinner);

        //Creating the ArrayAdapter instance having the language list
        final ArrayAdapter adapter = new ArrayAdapter(this,R.layout.spinner_auth_type_item,langTypes);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //Setting the ArrayAdapter data on the Spinner
        spin.setAdapter(adapter);


        //Perform spinner item selection
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()  {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemString = langTypes[position];
                // Records the index of the most recent pick.
                selectedLangTypePosition = position;
                if(itemString != null){
                    // Save Voice Language to Local Storage
                    Toast.makeText(NotificationSettingsActivity.this,"Selected Language is " + itemString,Toast.LENGTH_SHORT).show();
                    userLocalStore.saveVoiceNotificationLanguage(itemString);

                }else{
                    Toast.makeText(NotificationSettingsActivity.this,"Selected",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Updating the Spinner
        String voiceNotificationLanguage = userLocalStore.getVoiceNotificationLanguage();
        // Matching uses equals, so it is exact and case-sensitive. If the stored name matches none
        // of the four, setSelection is never called and the spinner stays on its first item.
        for(int i = 0; i < langTypes.length; i++){
            if( voiceNotificationLanguage.equals(langTypes[i]) ){
                spin.setSelection(i);
            }
        }

    }
}
