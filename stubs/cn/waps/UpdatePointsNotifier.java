package cn.waps;

/**
 * Stand-in for the offer wall SDK's points callback (an outside ad service that cannot be had
 * here). The launcher implements it to learn the balance.
 */
public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
