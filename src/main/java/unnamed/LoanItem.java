/*
 * Holds one loan row as Gson builds it from the borrow list reply. Fields are matched to JSON keys
 * by name, so renaming a field breaks its mapping unless the key changes too. Only id has a
 * setter. Being Serializable lets an item be put into an Intent or a Bundle.
 */
package unnamed;

import java.io.Serializable;

/**
 * A loan (or a transfer) as the old loan screens show it; amounts, limits and the progress (0-1)
 * come as text.
 */
public class LoanItem implements Serializable {
	private long id;
	private String name;
	private String subtitle;
	private String rate;
	private String term;
	private String amount;
	private String endTime;
	/**
	 * The only numeric amount; the other money figures stay as the server's text.
	 */
	private double totalAmount;
	private String availableAmount;
	/**
	 * LoanItemLoadTask's adapter parses this with Double.parseDouble, so it must be numeric text.
	 */
	private String progress;
	private String typeName;
	private int status;
	private String statusText;
	private String investCount;
	private String minLimit;
	private String maxLimit;
	private String step;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getRate() {
		return rate;
	}

	public String getTerm() {
		return term;
	}

	public String getAmount() {
		return amount;
	}

	public String getEndTime() {
		return endTime;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public String getAvailableAmount() {
		return availableAmount;
	}

	public String getProgress() {
		return progress;
	}

	public String getTypeName() {
		return typeName;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusText() {
		return statusText;
	}

	public String getInvestCount() {
		return investCount;
	}

	public String getMinLimit() {
		return minLimit;
	}

	public String getMaxLimit() {
		return maxLimit;
	}

	public String getStep() {
		return step;
	}
}
