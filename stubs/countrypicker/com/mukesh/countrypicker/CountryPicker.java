// Stands in for the country picker library's dialog (com.mukesh.countrypicker, not served): a search field
// over a list of the countries; typing filters by name, a tap hands the country to the listener (with 0
// for the flag: there is no flag art, the row shows the ISO code instead).
package com.mukesh.countrypicker;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.fragment.app.DialogFragment;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryPicker extends DialogFragment {

    private List<Country> countries = Country.getAllCountries();
    private CountryPickerListener listener;

    public static CountryPicker newInstance(String title) {
        CountryPicker picker = new CountryPicker();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        picker.setArguments(arguments);
        return picker;
    }

    public void setCountriesList(List<Country> countries) {
        this.countries = countries;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().setTitle(requireArguments().getString("title"));
        Context context = requireContext();
        List<Country> shown = new ArrayList<>(countries);
        ArrayAdapter<Country> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, shown);
        EditText search = new EditText(context);
        search.setHint(android.R.string.search_go);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().trim().toLowerCase(Locale.ROOT);
                shown.clear();
                for (Country country : countries) if (country.getName().toLowerCase(Locale.ROOT).contains(query)) shown.add(country);
                adapter.notifyDataSetChanged();
            }
        });
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Country country = shown.get(position);
            listener.onSelectCountry(country.getName(), country.getCode(), country.getDialCode(), 0);
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(list);
        return layout;
    }
}
