/*
 * Lets the user record one drink on a chosen date and adds its alcohol units to that date's stored
 * total. onCreateView binds the views, creates the shared Calendar and date format, then wires the
 * date field, the drink type picker and the submit button. The picker fills in a preset strength
 * or swaps in a custom strength field, and validation and the unit calculation both read whichever
 * of those fields is showing. On submit, valid input becomes a unit count that is added to the
 * existing Day for that date, or stored as a new Day.
 */
package com.fennetec.drinkwiser;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fennetec.drinkwiser.analytics.AnalyticsApplication;
import com.fennetec.drinkwiser.entity.Day;
import com.fennetec.drinkwiser.util.DBHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TabFragment1 extends Fragment {

	private final String TAG = getClass().getName();
	private String DATA_INPUT = "DataInput";
	private Context context;
	private EditText date;
	private EditText quantity;
	private EditText drinkType;
	private TextInputLayout drinkTypeWrapper;
	private TextInputLayout customDrinkTypeWrapper;
	private TextInputLayout quantityWrapper;
	private EditText customDrinkType;
	private float unitFactor;
	private int unitMass;
	/**
	 * Date currently shown in the date field; the picker dialog opens on it and writes the chosen
	 * day back into it.
	 */
	private Calendar c;
	private SimpleDateFormat sdf;
	private Button submitButton;
	/**
	 * Index of the drink type last picked; it persists between dialog openings, so the list
	 * reopens with that entry checked, starting at the first entry.
	 */
	private int selectedId = 0;
	private Tracker t;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tab_fragment_1, container, false);
		// The tracker is only assigned here, so anything that sends hits must run after the view
		// has been created.
		t = ((AnalyticsApplication) getActivity().getApplication()).getDefaultTracker();
		this.context = this.getContext();
		this.date = (EditText) view.findViewById(R.id.date);
		this.quantity = (EditText) view.findViewById(R.id.number);
		this.submitButton = (Button) view.findViewById(R.id.submit_drink_data);
		this.drinkType = (EditText) view.findViewById(R.id.drinktype);
		this.customDrinkType = (EditText) view.findViewById(R.id.custom_drinktype);
		this.drinkTypeWrapper = (TextInputLayout) view.findViewById(R.id.drinktypeWrapper);
		this.customDrinkTypeWrapper = (TextInputLayout) view.findViewById(R.id.custom_drinktype_wrapper);
		this.quantityWrapper = (TextInputLayout) view.findViewById(R.id.numberWrapper);
		// Both must exist before initDateLabel runs, because it formats c with sdf straight away.
		c = Calendar.getInstance();
		sdf = new SimpleDateFormat("dd/MM/yyyy");
		initDateLabel();
		initTypePicker();
		initSubmitButton();
		return view;
	}

	@Override
	public void setMenuVisibility(boolean visible) {
		super.setMenuVisibility(visible);
		// setMenuVisibility can be called before onCreateView, when t is still null; the getView
		// check stops the hit from being sent until then.
		if (visible && getView() != null) {
			t.setScreenName(DATA_INPUT);
			t.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}

	private void initSubmitButton() {
		this.submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validation comes first because calculate parses the same fields with
				// Float.valueOf.
				if (validate()) {
					Float units = calculate();
					long time = 0;
					try {
						// Parsing a dd/MM/yyyy string gives midnight of that day in the default
						// time zone, so every drink entered for one date uses the same key. If
						// parsing fails, time stays 0.
						time = sdf.parse(date.getText().toString()).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}
					Day existingDay = DBHelper.findDay(time);

					// Units add up per date: a second drink on the same day raises that Day's
					// total rather than creating another row.
					if (existingDay != null) {
						existingDay.setUnits(existingDay.getUnits() + units);
						existingDay.save();
					} else {
						Day d = new Day(time, units);
						d.save();
					}
					t.send(new HitBuilders.EventBuilder()
							.setCategory(DATA_INPUT)
							.setAction("Submit")
							.setLabel("DataInput-Submit")
							.build());

					Toast.makeText(context, R.string.saved, Toast.LENGTH_LONG).show();
				}
			}

			private boolean validate() {
				boolean result = true;
				// Error display is switched on for all three wrappers so that setError below can
				// show or clear a message.
				quantityWrapper.setErrorEnabled(true);
				drinkTypeWrapper.setErrorEnabled(true);
				customDrinkTypeWrapper.setErrorEnabled(true);
				if (quantity.getText().toString().isEmpty()) {
					quantityWrapper.setError(getString(R.string.empty_field_error));
					result = false;
				} else {
					// A quantity must be strictly positive; a value of 0 is rejected with the same
					// message as a negative one.
					if (Float.valueOf(quantity.getText().toString()) <= 0) {
						quantityWrapper.setError(getString(R.string.zero_negative_field_value));
						result = false;
					} else {
						// An empty error string clears any message left over from an earlier
						// failed submit.
						quantityWrapper.setError("");
					}
				}
				// Only the strength field that is showing is checked. createCustomTypeField hides
				// the preset field, which sends validation to the custom one.
				if (drinkTypeWrapper.getVisibility() == View.VISIBLE) {
					if (drinkType.getText().toString().isEmpty()) {
						drinkTypeWrapper.setError(getString(R.string.empty_field_error));
						result = false;
					} else {
						if (Float.valueOf(drinkType.getText().toString()) <= 0) {
							drinkTypeWrapper.setError(getString(R.string.zero_negative_field_value));
							result = false;
						} else if (Float.valueOf(drinkType.getText().toString()) >= 99) {
							drinkTypeWrapper.setError(getString(R.string.top_limit_abv_value));
							result = false;
						} else {
							drinkTypeWrapper.setError("");
						}
					}
				} else {
					if (customDrinkType.getText().toString().isEmpty()) {
						customDrinkTypeWrapper.setError(getString(R.string.empty_field_error));
						result = false;
					} else {
						if (Float.valueOf(customDrinkType.getText().toString()) <= 0) {
							customDrinkTypeWrapper.setError(getString(R.string.zero_negative_field_value));
							result = false;
						} else if (Float.valueOf(customDrinkType.getText().toString()) >= 99) {
							customDrinkTypeWrapper.setError(getString(R.string.top_limit_abv_value));
							result = false;
						} else {
							customDrinkTypeWrapper.setError("");
						}
					}
				}
				return result;
			}
		});
	}

	/**
	 * Multiplies strength by quantity and divides by 1000. For example, strength 5 and quantity
	 * 500 give 5 × 500 / 1000 = 2.5 units.
	 */
	private Float calculate() {
		Float quantityFloat = Float.valueOf(this.quantity.getText().toString().trim());
		Float drinkTypeFloat = 0.0f;
		if (this.drinkTypeWrapper.getVisibility() != View.GONE) {
			drinkTypeFloat = Float.valueOf(this.drinkType.getText().toString());
		} else {
			drinkTypeFloat = Float.valueOf(this.customDrinkType.getText().toString());
		}
		return (drinkTypeFloat * quantityFloat) / 1000;
	}

	private void initDateLabel() {
		this.date.setText(sdf.format(c.getTime()));
		this.date.setOnClickListener(new View.OnClickListener() {
			// Stores the chosen day in c before formatting it, so the field text and c always
			// agree.
			DatePickerDialog.OnDateSetListener dst = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					c.set(year, monthOfYear, dayOfMonth);
					date.setText(sdf.format(c.getTime()));
				}

			};

			@Override
			public void onClick(View v) {
				// Seeds the dialog from c so it opens on the date currently in the field.
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int day = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog dpd = new DatePickerDialog(context, dst, year, month, day);
				dpd.show();
			}
		});
	}

	private void initTypePicker() {
		drinkType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				new AlertDialog.Builder(getActivity())
						.setTitle(R.string.drink_type_label)
						.setSingleChoiceItems(R.array.drink_types_names, selectedId, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								selectedId = which;
							}
						})
						.setPositiveButton(R.string.add, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Presets 0 to 4 write a fixed strength into the drink type field,
								// which calculate later reads. For example, case 2 writes "13.0".
								// Case 5 switches to free entry instead.
								switch (selectedId) {
									case 0: {// beer
										unitFactor = 2.5f;
										unitMass = 500;
										drinkType.setText(String.valueOf(5));
										break;
									}
									case 1: {// cider
										unitFactor = 2.3f;
										unitMass = 500;
										drinkType.setText(String.valueOf(4.5));
										break;
									}
									case 2: {// wine
										unitFactor = 2.3f;
										unitMass = 175;
										drinkType.setText(String.valueOf(13.0));
										break;
									}
									case 3: {// champagne
										unitFactor = 1.5f;
										unitMass = 125;
										drinkType.setText(String.valueOf(12.0));
										break;
									}
									case 4: {//spirit
										unitFactor = 1f;
										unitMass = 25;
										drinkType.setText(String.valueOf(40));
										break;
									}
									case 5: {
										createCustomTypeField();
										break;
									}
								}
							}
						}).show();
			}
		});

	}

	/**
	 * Swaps the preset strength field for the custom one, so validate and calculate then read
	 * customDrinkType.
	 */
	private void createCustomTypeField() {
		drinkTypeWrapper.setVisibility(View.GONE);
		customDrinkTypeWrapper.setVisibility(View.VISIBLE);
	}


}
