/*
 * Shows a charity page. Once its view exists, it creates a CharityPresnter, passes it the fragment
 * arguments and asks it for the charity content. geCharitySucess renders the returned HTML into
 * the bound text view, with images supplied by URLImageParser.
 */
package com.pelvaro.app.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvaro.app.R;
import com.pelvaro.app.model.dto.response.CharityResponse;
import com.pelvaro.app.presenter.CharityPresnter;
import com.pelvaro.app.presenter.ipresenter.ICharityPresenter;
import com.pelvaro.app.utils.URLImageParser;
import com.pelvaro.app.view.iview.ICharityView;

public class CharityFragment extends BaseFragment implements ICharityView{
    ICharityPresenter iCharityPresenter;
    @BindView(R.id.text_content)
    TextView text_content;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so text_content is already bound when loading starts.
        setUp();
    }

    private void setUp() {

        iCharityPresenter=new CharityPresnter(this);
        iCharityPresenter.onCreatePresenter(getArguments());
        iCharityPresenter.getCharity();
    }

    @Override
    int attachLayout() {
        return R.layout.fragment_charity;
    }

    @Override
    public void geCharitySucess(CharityResponse charityResponse) {
        // The isAdded check drops a result that arrives after the fragment has left its activity,
        // when getActivity would be null.
        if (isAdded()){
            URLImageParser imageParser = new URLImageParser(text_content, getActivity());
            // Html.fromHtml asks imageParser for a drawable for each img tag; the null tag handler
            // means unknown tags get no custom handling.
            Spanned htmlSpan = Html.fromHtml(charityResponse.getContent(), imageParser, null);
            text_content.setText(htmlSpan);
        }

    }


}
