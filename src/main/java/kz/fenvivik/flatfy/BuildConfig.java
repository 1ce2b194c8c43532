package kz.fenvivik.flatfy;

import com.jalvomex.domain.ApiEnv;
import com.jalvomex.domain.ProductEnv;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "kz.fenvivik.flatfy";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "jalvomexProdApi";

  public static final String FLAVOR_api = "prodApi";

  public static final String FLAVOR_product_target = "jalvomex";

  public static final int VERSION_CODE = 339;

  public static final String VERSION_NAME = "10.14.0";

  // Not final, so a test can point the app at another backend before the app reads it.
  public static ApiEnv API_ENV = ApiEnv.Prod.INSTANCE;

  public static final String LAST_VERSION_WITH_WHATS_NEW = null;

  public static final ProductEnv PRODUCT_ENV = ProductEnv.Jalvomex.INSTANCE;
}
