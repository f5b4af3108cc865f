package com.wellazo.toolbox.system;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.wellazo.toolbox.R;

/**
 * Signs in to the account service.
 */
public class AccountActivity extends Activity {

	String username;
	String password;
	EditText usernameInput;
	EditText passwordInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.menu_btn_account);
		setContentView(R.layout.account);
		usernameInput = (EditText) findViewById(R.id.account_username);
		passwordInput = (EditText) findViewById(R.id.account_password);
		findViewById(R.id.account_login).setOnClickListener(new AccountClickListener(this));
	}
}
