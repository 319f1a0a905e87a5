// Stand-in for Play Billing's QueryProductDetailsParams.Builder: the product list set on it.
package compat;

import java.util.List;

public final class QueryParamsBuilder {
    public List productList;
}
