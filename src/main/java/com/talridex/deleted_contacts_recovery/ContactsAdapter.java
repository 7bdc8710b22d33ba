/*
 * Feeds a list of BackupContact items to an AdapterView. Each row shows a name and number, and its
 * button opens RecoverContactActivity with KEY_CONTACT_NAME and KEY_CONTACT_NUMBER extras, the
 * same keys that activity reads.
 */
package com.talridex.deleted_contacts_recovery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class ContactsAdapter extends BaseAdapter {

    /**
     * These are overwritten on every getView call, so they only ever point at the most recently
     * bound row.
     */
    TextView nameView, numberView;
    Button recoverButton;
    ArrayList<BackupContact> contacts;
    Intent recoverIntent;
    private Context context;

    public ContactsAdapter (Context context, ArrayList<BackupContact> contacts) {
       this.context = context;
       this.contacts = contacts;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        if(contacts == null) {
            return 0;
        } else return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        if(contacts == null) {
            return null;
        } else return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row view is reused and only inflated when none is supplied.
        if (view == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.contact_item, parent, false);
        }

        nameView = view.findViewById(R.id.contact_name);
        numberView = view.findViewById(R.id.contact_number);
        recoverButton = view.findViewById(R.id.recover_button);

        nameView.setText(contacts.get(position).getName());
        numberView.setText(contacts.get(position).getNumber());

        // Recover contact
        recoverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                recoverIntent = new Intent(context, RecoverContactActivity.class);
                recoverIntent.putExtra("KEY_CONTACT_NAME", contacts.get(position).getName());
                recoverIntent.putExtra("KEY_CONTACT_NUMBER", contacts.get(position).getNumber());

                context.startActivity(recoverIntent);

            }
        });

        return view;
    }
}
