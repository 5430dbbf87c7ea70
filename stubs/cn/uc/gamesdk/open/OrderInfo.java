package cn.uc.gamesdk.open;

/** Stand-in for the UC game SDK's order, handed to the pay events. */
public class OrderInfo {
	private final String orderId;
	private final String orderAmount;

	public OrderInfo(String orderId, String orderAmount) {
		this.orderId = orderId;
		this.orderAmount = orderAmount;
	}

	@Override
	public String toString() {
		return "OrderInfo{orderId=" + orderId + ", orderAmount=" + orderAmount + "}";
	}
}
