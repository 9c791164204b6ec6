/*
 * Builds a dialog that asks for the bill reference of one utility company and saves it before
 * handing control back to the host activity. onCreateDialog reads the category and company from
 * the shared preferences file, then shows and configures the matching input fields and title. It
 * then wires the Show Bill button, and setRefNoToEditView fills the fields from the same
 * preferences so earlier entries reappear. On Show Bill the entered values go into
 * company-specific keys and are committed, and only then does the host's onShowBillClick run.
 */
package com.garnonex.utilitybills;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

public class GetRefNoDialog extends AppCompatDialogFragment {
    /**
     * Editor over myPrefs, opened in onCreateDialog and shared with the Show Bill handler, which
     * stages one or three strings on it and commits them.
     */
    SharedPreferences.Editor editor;
    SharedPreferences myPrefs;
    View view;
    /**
     * Host activity, set in onAttach and notified only after the entered values are committed.
     */
    private RefNoDialogListener listener;
    /**
     * Single input used by every handled company except k_electric; each branch sets the hint,
     * length cap and input type it needs.
     */
    private EditText singleRefNoET;
    private LinearLayout wasaHydForm;
    private RelativeLayout lescoForm;
    /**
     * Both values are read once per dialog creation and pick the branch in all three switches; the
     * category is compared case-insensitively, but company names must match exactly, case
     * included.
     */
    private String catg, companyName;
    private EditText keAccountNoET, keConsumerNoET, keMobileNoET, lescoBatchET, lescoSdivET, lescoBillRefET;
    private LinearLayout keForm;
    private TextView titleTv;
    /**
     * Same file name as InternetCompaniesActivity uses, so the CATG and company keys written there
     * are the ones read here.
     */
    public static final String SHARED_PREFS = "sharedPrefs";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        myPrefs = getActivity().getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        editor = myPrefs.edit();
        // There is no default, so a missing CATG key makes getString return null and the toString
        // call throw; a category must be stored before this dialog is created.
        catg = myPrefs.getString("CATG", null).toString();
        // A missing company gives the empty string, which matches no case below, so no input is
        // revealed and no title is set.
        companyName = myPrefs.getString("company", "");

        // Inflated without a parent because AlertDialog.Builder.setView places it inside the
        // dialog.
        view = inflater.inflate(R.layout.dialog_refno, null);
        titleTv = view.findViewById(R.id.titleTw);
        lescoForm = view.findViewById(R.id.LESCO_Form);
        lescoBatchET = view.findViewById(R.id.LESCO_Batch);
        lescoSdivET = view.findViewById(R.id.LESCO_Sdiv);
        lescoBillRefET = view.findViewById(R.id.LESCO_BillRef);
        keForm = view.findViewById(R.id.KE_Form);
        keAccountNoET = view.findViewById(R.id.KE_AccountNo);
        keConsumerNoET = view.findViewById(R.id.KE_ConsumerNo);
        keMobileNoET = view.findViewById(R.id.KE_MobileNo);
        singleRefNoET = view.findViewById(R.id.singlRefNoET);

        // Electricity companies other than k_electric only reveal the single field and set the
        // title, keeping the hint and filters from the layout.
        if (catg.equalsIgnoreCase("electricity")) {
            switch (companyName) {
                case "iesco":
                    singleRefNoET.setVisibility(View.VISIBLE);
                    titleTv.setText("Search Bill (IESCO)");
                    break;
                case "mepco":
                    singleRefNoET.setVisibility(View.VISIBLE);
                    titleTv.setText("Search Bill (MEPCO)");
                    break;
                case "fesco":
                    singleRefNoET.setVisibility(View.VISIBLE);
                    titleTv.setText("Search Bill (FESCO)");
                    break;
                case "pesco":
                    singleRefNoET.setVisibility(View.VISIBLE);
                    titleTv.setText("Search Bill (PESCO)");
                    break;
                case "gepco":
                    singleRefNoET.setVisibility(View.VISIBLE);
                    titleTv.setText("Search Bill (GEPCO)");
                    break;
                case "hesco":
                    singleRefNoET.setVisibility(View.VISIBLE);
                    titleTv.setText("Search Bill (HESCO)");
                    break;
                case "sepco":
                    singleRefNoET.setVisibility(View.VISIBLE);
                    titleTv.setText("Search Bill (SEPCO)");
                    break;
                case "qesco":
                    singleRefNoET.setVisibility(View.VISIBLE);
                    titleTv.setText("Search Bill (QESCO)");
                    break;
                case "tesco":
                    singleRefNoET.setVisibility(View.VISIBLE);
                    titleTv.setText("Search Bill (TESCO)");
                    break;
                // K-Electric uses three separate fields instead of the single one; the watchers
                // below move focus once a field reaches its expected length.
                case "k_electric":
                    titleTv.setText("Search Bill (K.E)");
                    keForm.setVisibility(View.VISIBLE);

                    keAccountNoET.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Exactly 13 characters moves focus to the consumer field; since the
                            // watcher is attached before setRefNoToEditView runs, restoring a
                            // saved 13-character account number also moves focus.
                            if (keAccountNoET.getText().toString().length() == 13) {
                                keConsumerNoET.requestFocus();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                    keConsumerNoET.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // At exactly 8 characters, e.g. after typing the last digit of
                            // 12345678, focus moves on to the mobile field.
                            if (keConsumerNoET.getText().toString().length() == 8) {
                                keMobileNoET.requestFocus();
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    break;
            }
        } else if (catg.equalsIgnoreCase("gas")) {
            switch (companyName) {
                case "sngpl":
                    singleRefNoET.setVisibility(View.VISIBLE);
                    titleTv.setText("Search Bill (SNGPL)");
                    singleRefNoET.setHint("Account ID");
                    // setFilters replaces the whole filter array, so this 20-character cap is the
                    // only filter left on the field.
                    singleRefNoET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    break;
            }
        } else if (catg.equalsIgnoreCase("water")) {
            // The same EditText is reused across companies, so each water company sets its own
            // hint and length cap rather than relying on earlier settings.
            switch (companyName) {
                case "kwsb":
                    titleTv.setText("Search Bill (KWSB)");
                    singleRefNoET.setHint("Consumer No");
                    singleRefNoET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    singleRefNoET.setVisibility(View.VISIBLE);
                    break;
                case "wasaLahore":
                    titleTv.setText("Search Bill (LHR)");
                    singleRefNoET.setHint("Account No");
                    singleRefNoET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    singleRefNoET.setVisibility(View.VISIBLE);
                    break;
                case "wasaMultan":
                    titleTv.setText("Search Bill (MULTAN)");
                    singleRefNoET.setHint("Account No");
                    singleRefNoET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    singleRefNoET.setVisibility(View.VISIBLE);
                    break;
                case "wasaRawalpindi":
                    titleTv.setText("Search Bill (RWD)");
                    singleRefNoET.setHint("Consumer Code");
                    singleRefNoET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    singleRefNoET.setVisibility(View.VISIBLE);
                    break;
                case "wasaFaisalabad":
                    titleTv.setText("Search Bill (FSD)");
                    singleRefNoET.setHint("Account No");
                    singleRefNoET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    singleRefNoET.setVisibility(View.VISIBLE);
                    break;
                case "wasaHyderabad":
                    singleRefNoET.setVisibility(View.VISIBLE);
                    // Plain text input is needed because the hinted format holds dashes and ends
                    // with a letter.
                    singleRefNoET.setInputType(InputType.TYPE_CLASS_TEXT);
                    titleTv.setText("Search Bill (HYD)");
                    singleRefNoET.setHint("00-00-00000-0-A");
                    // 15 is the length of the hinted pattern, dashes included.
                    singleRefNoET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    singleRefNoET.addTextChangedListener(new TextWatcher() {
                        // Length before the current edit, captured in beforeTextChanged so
                        // afterTextChanged can tell typing from deleting.
                        int len = 0;
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            len = singleRefNoET.getText().toString().length();
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String refNo = singleRefNoET.getText().toString();
                            // Lengths 2, 5, 11 and 13 are where the hint's dashes fall. Typing 1
                            // then 2 gives len 1 and length 2, so a dash is appended to make 12-.
                            // That append re-enters this watcher with length 3, which matches no
                            // position, so it stops. Deleting from 12- back to 12 has len 3,
                            // greater than 2, so no dash is re-added and backspace works.
                            if (refNo.length() == 2 || refNo.length() == 5 || refNo.length() == 11 || refNo.length() == 13) {
                                if (len < refNo.length()) {
                                    singleRefNoET.append("-");
                                }
                            }
                        }
                    });
                    break;
            }
        }


        // The empty Cancel handler still closes the dialog because AlertDialog buttons dismiss it
        // by default.
        builder.setView(view).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton("Show Bill", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Read for every company; the k_electric branch ignores it and saves its three
                // fields instead.
                String refNo = singleRefNoET.getText().toString();

                // Each company writes to its own key, the same key setRefNoToEditView reads, so
                // the value reappears the next time that company's dialog opens.
                if (catg.equalsIgnoreCase("electricity")) {
                    switch (companyName) {
                        case "iesco":
                            editor.putString("iescoRefNo", refNo);
                            break;
                        case "mepco":
                            editor.putString("mepcoRefNo", refNo);
                            break;
                        case "fesco":
                            editor.putString("fescoRefNo", refNo);
                            break;
                        case "pesco":
                            editor.putString("pescoRefNo", refNo);
                            break;
                        case "gepco":
                            editor.putString("gepcoRefNo", refNo);
                            break;
                        case "hesco":
                            editor.putString("hescoRefNo", refNo);
                            break;
                        case "sepco":
                            editor.putString("sepcoRefNo", refNo);
                            break;
                        case "qesco":
                            editor.putString("qescoRefNo", refNo);
                            break;
                        case "tesco":
                            editor.putString("tescoRefNo", refNo);
                            break;
                        case "k_electric":
                            editor.putString("keAccountNo", keAccountNoET.getText().toString());
                            editor.putString("keConsumerNo", keConsumerNoET.getText().toString());
                            editor.putString("keMobileNo", keMobileNoET.getText().toString());
                            break;
                    }
                } else if (catg.equalsIgnoreCase("gas")) {
                    switch (companyName) {
                        case "sngpl":
                            editor.putString("sngplRefNo", refNo);
                            break;
                    }
                } else if (catg.equalsIgnoreCase("water")) {
                    switch (companyName) {
                        case "kwsb":
                            editor.putString("kwsbRefNo", refNo);
                            break;
                        case "wasaLahore":
                            editor.putString("wasaLahoreRefNo", refNo);
                            break;
                        case "wasaMultan":
                            editor.putString("wasaMultanRefNo", refNo);
                            break;
                        case "wasaRawalpindi":
                            editor.putString("wasaRawalpindiRefNo", refNo);
                            break;
                        case "wasaFaisalabad":
                            editor.putString("wasaFaisalabadRefNo", refNo);
                            break;
                        case "wasaHyderabad":
                            editor.putString("wasaHyderabadRefNo", singleRefNoET.getText().toString());
                    }
                }

                // commit writes synchronously, so the value is stored before the listener runs; an
                // unmatched company still commits with nothing staged and still notifies.
                editor.commit();
                listener.onShowBillClick();

            }
        });

        // Runs after the watchers are attached, so restored text passes through them: for example,
        // a stored Hyderabad value of length 2 gains a trailing dash.
        setRefNoToEditView();
        return builder.create();
    }

    /**
     * Reads with an empty-string default, so a company never saved leaves its fields blank. The
     * branches mirror the save switch, plus a lesco case that fills the three LESCO fields from
     * lescoBatch, lescoSdiv and lescoBillRef.
     */
    private void setRefNoToEditView() {
        if (catg.equalsIgnoreCase("electricity")) {
            switch (companyName) {
                case "iesco":
                    singleRefNoET.setText(myPrefs.getString("iescoRefNo", ""));
                    break;
                case "lesco":
                    lescoBatchET.setText(myPrefs.getString("lescoBatch", ""));
                    lescoSdivET.setText(myPrefs.getString("lescoSdiv", ""));
                    lescoBillRefET.setText(myPrefs.getString("lescoBillRef", ""));
                    break;
                case "mepco":
                    singleRefNoET.setText(myPrefs.getString("mepcoRefNo", ""));
                    break;
                case "fesco":
                    singleRefNoET.setText(myPrefs.getString("fescoRefNo", ""));
                    break;
                case "pesco":
                    singleRefNoET.setText(myPrefs.getString("pescoRefNo", ""));
                    break;
                case "gepco":
                    singleRefNoET.setText(myPrefs.getString("gepcoRefNo", ""));
                    break;
                case "hesco":
                    singleRefNoET.setText(myPrefs.getString("hescoRefNo", ""));
                    break;
                case "sepco":
                    singleRefNoET.setText(myPrefs.getString("sepcoRefNo", ""));
                    break;
                case "qesco":
                    singleRefNoET.setText(myPrefs.getString("qescoRefNo", ""));
                    break;
                case "tesco":
                    singleRefNoET.setText(myPrefs.getString("tescoRefNo", ""));
                    break;
                case "k_electric":
                    keAccountNoET.setText(myPrefs.getString("keAccountNo", ""));
                    keConsumerNoET.setText(myPrefs.getString("keConsumerNo", ""));
                    keMobileNoET.setText(myPrefs.getString("keMobileNo", ""));
                    break;
            }
        } else if (catg.equalsIgnoreCase("gas")) {
            switch (companyName) {
                case "sngpl":
                    singleRefNoET.setText(myPrefs.getString("sngplRefNo", ""));
                    break;
            }
        } else if (catg.equalsIgnoreCase("water")) {
            switch (companyName) {
                case "kwsb":
                    singleRefNoET.setText(myPrefs.getString("kwsbRefNo", ""));
                    break;
                case "wasaLahore":
                    singleRefNoET.setText(myPrefs.getString("wasaLahoreRefNo", ""));
                    break;
                case "wasaMultan":
                    singleRefNoET.setText(myPrefs.getString("wasaMultanRefNo", ""));
                    break;
                case "wasaRawalpindi":
                    singleRefNoET.setText(myPrefs.getString("wasaRawalpindiRefNo", ""));
                    break;
                case "wasaFaisalabad":
                    singleRefNoET.setText(myPrefs.getString("wasaFaisalabadRefNo", ""));
                    break;
                case "wasaHyderabad":
                    singleRefNoET.setText(myPrefs.getString("wasaHyderabadRefNo", ""));
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // onAttach runs before onCreateDialog, so listener is set before Show Bill can be
            // pressed; a host that does not implement RefNoDialogListener fails here, with a
            // message naming the host.
            listener = (RefNoDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement RefNoDialogListener!");
        }
    }

    /**
     * Callback the host implements; it is invoked after the entered values have been committed to
     * preferences.
     */
    public interface RefNoDialogListener {
        void onShowBillClick();
    }
}
