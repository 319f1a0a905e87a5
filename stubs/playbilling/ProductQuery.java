// Stand-in for Play Billing's QueryProductDetailsParams: the products to look up.
package playbilling;

import java.util.List;

public final class ProductQuery {
    public final List productList;

    public ProductQuery(compat.QueryParamsBuilder builder) {
        this.productList = builder.productList;
    }
}
