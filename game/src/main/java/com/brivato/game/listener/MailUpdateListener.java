/*
 * Callback that receives a List of MailItemInfo through mailUpdate.
 */
package com.brivato.game.listener;

import com.fentarex.obj.MailItemInfo;

import java.util.List;

public interface MailUpdateListener {
	void mailUpdate(List<MailItemInfo> mailItemInfoList);
}
