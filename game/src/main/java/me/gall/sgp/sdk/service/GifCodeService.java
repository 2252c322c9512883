/*
 * Declares gift-code operations: redeeming a code for a user, listing gifts, looking up a gift by
 * code and reading a user's redemption records page by page; a failed redemption surfaces as
 * InvalidCodeException or OverDueCodeException.
 */
package me.gall.sgp.sdk.service;

import java.util.List;

import me.gall.sgp.node.exception.InvalidCodeException;
import me.gall.sgp.node.exception.OverDueCodeException;
import me.gall.sgp.node.exception.SgpException;
import me.gall.sgp.sdk.entity.app.Gift;
import me.gall.sgp.sdk.entity.app.GiftRecord;

public interface GifCodeService {
	String redeem(String code, String userId, String redeemId) throws InvalidCodeException, OverDueCodeException, SgpException;
	List<Gift> getGifts() throws SgpException;
	List<GiftRecord> getRecord(String userId, String appId, Integer pageNo, Integer pageCount) throws SgpException;
	Gift getGiftByCode(String code) throws SgpException;
	
}
