/*
 * View that receives the CharityResponse whose content holds the page's HTML.
 */
package com.pelvaro.app.view.iview;

import com.pelvaro.app.model.dto.response.CharityResponse;

public interface ICharityView extends IView {

    void geCharitySucess(CharityResponse charityResponse);
}
