// Stand-in for Play Billing's QueryProductDetailsParams.Product, built from its Builder (a b0_2 of
// kind 9: c_3 the product id, d_3 the product type).
package playbilling;

public final class ProductEntry {
    public final String productId;
    public final String productType;

    public ProductEntry(b0_2 builder) {
        this.productId = (String) builder.c_3;
        this.productType = (String) builder.d_3;
    }
}
