package unnamed;

/**
 * What the owner of a loan list is told; the list only holds one, and nothing sets it.
 */
public interface LoanItemLoadCallback {
}
