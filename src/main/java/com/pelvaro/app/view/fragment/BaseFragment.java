/*
 * Base for the app's fragments: onCreateView inflates the layout a subclass names in attachLayout,
 * binds its annotated views and creates the shared preferences wrapper, and onDestroyView releases
 * those bindings. Many IView calls, such as progress, snackbars, messages, back navigation and
 * logout, are forwarded to the host activity, which must itself implement IView. It also mails
 * form text on a worker thread and reports the result in a dialog. A static check asks for the
 * external storage permission.
 */
package com.pelvaro.app.view.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.refactor.lib.colordialog.PromptDialog;

import com.pelvaro.app.R;
import com.pelvaro.app.presenter.ipresenter.IPresenter;
import com.pelvaro.app.utils.CodeSnippet;
import com.pelvaro.app.utils.GMailSender;
import com.pelvaro.app.view.iview.IView;
import com.pelvaro.app.view.widget.DialogClickInterface;
import com.pelvaro.app.webservice.SharedPref;
import com.pelvaro.library.CustomException;

public abstract class BaseFragment extends Fragment implements IView, DialogClickInterface {
    /**
     * Request code that checkPermission passes to requestPermissions; the host activity's
     * permission result callback receives it, which tells this request apart from others.
     */
    public final static int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;
    /**
     * Root view from onCreateView. hideKyboard reads its window token, so it is null before the
     * view exists.
     */
    protected View vRootView;
    /**
     * Set only through bindPresenter; nothing in this class reads it.
     */
    protected IPresenter iPresenter;
    /**
     * Handle returned by ButterKnife.bind and released in onDestroyView.
     */
    protected Unbinder unbinder;
    /**
     * Created anew each time the view is created and returned by getSharedPref, which gives null
     * before the first onCreateView.
     */
    private SharedPref mSharedPref;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        vRootView = LayoutInflater.from(getContext()).inflate(attachLayout(), container, false);
        // Binding must follow inflation because it looks the annotated views up in vRootView;
        // subclasses can use their bound fields from onViewCreated on.
        unbinder = ButterKnife.bind(this, vRootView);
        mSharedPref = new SharedPref(getActivity());
        return vRootView;
    }

    @Override
    public void bindPresenter(IPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    /**
     * layout of fragment will be attach here
     *
     * @return final layout resourceId
     */
    abstract int attachLayout();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind on the same handle throws
        // IllegalStateException, so this must run once per onCreateView.
        unbinder.unbind();
    }

    /**
     * Forwarded to the host activity, as are the other forwarding methods below. The cast throws
     * ClassCastException if the host does not implement IView, and getActivity returns null once
     * the fragment is detached.
     */
    @Override
    public void showProgressbar() {
        ((IView) getActivity()).showProgressbar();
    }

    @Override
    public void dismissProgressbar() {
        // Unlike the other forwards, failures here are logged, not thrown. The delayed call from
        // submitForm may run after the fragment has been detached, when getActivity is null.
        try {
            ((IView) getActivity()).dismissProgressbar();
        } catch (Exception e) {
            Log.e("Constraints", "dismissProgressbar: "+e.getMessage());
        }

    }

    @Override
    public void showSnackBar(String message) {
        ((IView) getActivity()).showSnackBar(message);
    }

    @Override
    public void showNetworkMessage() {
        ((IView) getActivity()).showNetworkMessage();
    }

    @Override
    public CodeSnippet getCodeSnippet() {
        return ((IView) getActivity()).getCodeSnippet();
    }

    @Override
    public void showSnackBar(@NonNull View view, String message) {
        ((IView) getActivity()).showSnackBar(view, message);
    }

    @Override
    public void showMessage(int resourceId) {
        ((IView) getActivity()).showMessage(resourceId);
    }

    @Override
    public void showMessage(String message) {
        ((IView) getActivity()).showMessage(message);
    }

    @Override
    public void showMessage(CustomException e) {
        ((IView) getActivity()).showMessage(e);
    }

    @Override
    public SharedPref getSharedPref() {
        return mSharedPref;
    }

    @Override
    public void showDialog(final String title, final String message) {
        // Marshalled to the UI thread because submitForm calls this from a worker thread. A
        // fragment left before then shows nothing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                // The dialog is chosen by the title text alone: "Success" or "SUCCESS" gets the
                // success dialog, and any other title gets the error dialog.
                if (title.equalsIgnoreCase("success")) {
                    new PromptDialog(getActivity())
                            .setDialogType(PromptDialog.DIALOG_TYPE_SUCCESS)
                            .setAnimationEnable(true)
                            .setTitleText(title)
                            .setContentText(message)
                            .setPositiveListener(getString(R.string.okay), new PromptDialog.OnPositiveListener() {
                                @Override
                                public void onClick(PromptDialog promptDialog) {
                                    promptDialog.dismiss();
                                    // Confirming a success also runs the activity's back handling,
                                    // whereas the error dialog below only closes itself and leaves
                                    // the form on screen.
                                    getActivity().onBackPressed();
                                }

                            }).show();
                } else {
                    new PromptDialog(getActivity())
                            .setDialogType(PromptDialog.DIALOG_TYPE_WRONG)
                            .setAnimationEnable(true)
                            .setTitleText(title)
                            .setContentText(message)
                            .setPositiveListener(getString(R.string.okay), new PromptDialog.OnPositiveListener() {
                                @Override
                                public void onClick(PromptDialog promptDialog) {
                                    promptDialog.dismiss();
                                }

                            }).show();
                }
            }
        });
    }

    @Override
    public void showLongDurationMessage(String message) {
        // Uses the activity only as the toast context; unlike the forwarded methods, it does not
        // need the host to implement IView.
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Pops the host's fragment back stack through getSupportFgmtManager instead of calling the
     * activity's own back handling.
     */
    @Override
    public void onBackPressed() {
        ((IView) getActivity()).getSupportFgmtManager().popBackStack();
    }

    @Override
    public FragmentManager getSupportFgmtManager() {
        return ((IView) getActivity()).getSupportFgmtManager();
    }

    @Override
    public String getTextContent(int strResId) {
        return ((IView) getActivity()).getTextContent(strResId);
    }

    @Override
    public void logout() {
        ((IView) getActivity()).logout();
    }

    @Override
    public void getIntentData(Intent intent) {
        ((IView) getActivity()).getIntentData(intent);
    }


    @Override
    public void hideKyboard() {
        // Needs both an attached activity and an inflated view, because the keyboard is hidden for
        // the window that holds vRootView. HIDE_NOT_ALWAYS leaves open a keyboard that was shown
        // with SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(vRootView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Empty defaults for DialogClickInterface; subclasses override the buttons they handle.
     */
    public void onClickPositiveButton(DialogInterface dialogInterface, int i) {

    }

    @Override
    public void onClickNegativeButton(DialogInterface dialogInterface, int i) {

    }

    @Override
    public void submitForm(final String emailBody, final String subject) {
        // This handler uses the calling thread's looper, so submitForm must be called on a thread
        // that has one, such as the UI thread. The progress bar goes away after 5 seconds whatever
        // the mail outcome, not when sending ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //dismiss the progress bar after n seconds
                dismissProgressbar();
            }
        }, 5000L); //5000 L is the time in miliseconds

        // The mail is sent off the main thread, because Android rejects network calls there. The
        // outcome is reported through showDialog, which posts back to the UI thread; its texts
        // come from the activity, as the fragment may have been left by then.
        final Activity activity = getActivity();
        // Each call starts its own thread, so two submissions send two mails.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    GMailSender sender = new GMailSender("app.sender@mail.example",
                            "YOUR_MAIL_PASSWORD");
                    // The "" + emailBody concatenation turns a null body into the text "null"
                    // instead of passing null on.
                    sender.sendMail(subject, ""+emailBody,
                            "app.sender@mail.example", "requests@office.example");
                    showDialog(activity.getString(R.string.success), activity.getString(R.string.request_sent_successfully));
                } catch (Exception e) {
                    // Any exception from building or sending the mail ends here. Its details are
                    // dropped and only the generic error text is shown.
                    showDialog(activity.getString(R.string.error), activity.getString(R.string.mail_send_error));
                }

            }

        }).start();
    }

    /**
     * Returns true when READ_EXTERNAL_STORAGE can be used now: always below Android 6.0, where the
     * permission is granted at install, and otherwise when it has already been granted. In any
     * other case it asks for the permission and returns false. The answer arrives later in the
     * activity's permission result callback under request code 123, so callers must retry from
     * there.
     */
    public static boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final int currentPermissionStatus = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (currentPermissionStatus != PackageManager.PERMISSION_GRANTED) {
                // context must be an Activity on this path, or the cast throws ClassCastException;
                // on older versions, and when the permission is granted, any Context works.
                final Activity activity = (Activity) context;
                // True when the user has denied the permission before without choosing not to be
                // asked again. In that case a dialog explains the need before the permission is
                // requested once more.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    // Cancelling this dialog makes no request, so the permission stays denied
                    // until the next call.
                    alertDialog.setCancelable(true);
                    alertDialog.setTitle("Permission necessary");
                    alertDialog.setMessage("External storage permission is necessary");
                    alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                        }
                    });
                    final AlertDialog alert = alertDialog.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}
