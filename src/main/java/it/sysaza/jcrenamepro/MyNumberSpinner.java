package it.sysaza.jcrenamepro;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A number between a minimum and a maximum, with a minus and a plus button around it. A press
 * changes the value within the bounds, then reaches the click listener. The default maximum of 10
 * keeps zeroFillWidth within the ten zeros NameBuilder pads from.
 */
public final class MyNumberSpinner extends LinearLayout implements View.OnClickListener {
	private final Button minusButton, plusButton;
	private final EditText valueText;
	private int value, minimum = 0, maximum = 10;
	private View.OnClickListener clickListener;

	public MyNumberSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		minusButton = new Button(context);
		minusButton.setText("-");
		minusButton.setOnClickListener(this);
		valueText = new EditText(context);
		valueText.setEms(3);
		// Read-only until enableTextInput.
		valueText.setInputType(InputType.TYPE_NULL);
		valueText.setFocusable(false);
		plusButton = new Button(context);
		plusButton.setText("+");
		plusButton.setOnClickListener(this);
		addView(minusButton);
		addView(valueText);
		addView(plusButton);
		setValue(0);
	}

	public void setValue(int newValue) {
		value = newValue;
		valueText.setText(String.valueOf(newValue));
	}

	/**
	 * A typed value is read here, kept within the bounds; text that is no number leaves the last
	 * value.
	 */
	public int getValue() {
		try {
			value = Math.max(minimum, Math.min(maximum, Integer.parseInt(valueText.getText().toString())));
		} catch (NumberFormatException ex) {
		}
		return value;
	}

	public void setMinimum(int min) {
		minimum = min;
	}

	public void setMaximum(int max) {
		maximum = max;
	}

	public void enableTextInput() {
		valueText.setInputType(InputType.TYPE_CLASS_NUMBER);
		valueText.setFocusableInTouchMode(true);
	}

	public void addTextWatcher(TextWatcher watcher) {
		// Added once only, however often a tab's onResume calls this.
		valueText.removeTextChangedListener(watcher);
		valueText.addTextChangedListener(watcher);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		minusButton.setEnabled(enabled);
		valueText.setEnabled(enabled);
		plusButton.setEnabled(enabled);
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onClick(View button) {
		int step = button == plusButton ? 1 : -1;
		setValue(Math.max(minimum, Math.min(maximum, getValue() + step)));
		if (clickListener != null)
			clickListener.onClick(this);
	}
}
