// Stand-in for the JD-style address selector library (a fork with String ids, not served by any registry): told the picked address.
package chihane.jdaddressselector;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county);
}
