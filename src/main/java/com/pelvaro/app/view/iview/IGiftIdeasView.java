/*
 * GiftIdeasFragment implements it; gift ideas and banners both arrive as GiftIdeasResponse card
 * lists.
 */
package com.pelvaro.app.view.iview;

import com.pelvaro.app.model.dto.response.GiftIdeasResponse;

public interface IGiftIdeasView extends IView {

    void getGiftIdeasSucess(GiftIdeasResponse giftIdeasResponse);

    void getBannerSucess(GiftIdeasResponse giftIdeasResponse);
}
