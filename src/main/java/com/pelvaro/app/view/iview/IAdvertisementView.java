/*
 * View that receives the AdvertisementResponse carrying the stored image's URL.
 */
package com.pelvaro.app.view.iview;

import com.pelvaro.app.model.dto.response.AdvertisementResponse;

public interface IAdvertisementView extends IView {

    void getImageSuccess(AdvertisementResponse response);
}
