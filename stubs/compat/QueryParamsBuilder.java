// Stand-in for Play Billing's QueryProductDetailsParams.Builder: the product list set on it. Its
// constructor takes the marker argument R8 gave it; callers pass null and nothing reads it.
package compat;

import java.util.List;

import p1.h_2;

public final class QueryParamsBuilder {
    public List productList;

    public QueryParamsBuilder(h_2 marker) {
    }
}
