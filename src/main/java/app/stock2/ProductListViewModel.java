/*
 * Exposes every product in the app database as LiveData, fetched once from the shared
 * ProductRepository when the view model is created.
 */
package app.stock2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.entity.Product;
import app.repository.ProductRepository;

import com.dalveno.generic.DalveNoApplication;

import java.util.List;

public class ProductListViewModel extends AndroidViewModel {

  private LiveData<List<Product>> products;

  public ProductListViewModel(@NonNull Application application) {
    super(application);
    // The application must be a DalveNoApplication, or this cast throws.
    ProductRepository productRepository = ProductRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
    products = productRepository.getAll();
  }

  public LiveData<List<Product>> getProducts() {
    return products;
  }
}
