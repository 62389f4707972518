/*
 * Stand-in for the game centre SDK's payment order (the maker's SDK can't be had here).
 */
package com.nearme.game.sdk.common.model.biz;

public class PayInfo {
	private final String order;
	private final int amount;
	private String productName;

	/** amount in fen; attach is for the game's server, which the stand-in has not */
	public PayInfo(String order, String attach, int amount) {
		this.order = order;
		this.amount = amount;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		// shown by the game centre's pay screen, which the stand-in has not
	}

	public void setCallbackUrl(String callbackUrl) {
		// the game centre tells the game's server, which the stand-in has not
	}

	@Override
	public String toString() {
		return order + " (" + productName + ", " + amount + " fen)";
	}
}
