/*
 * Switches step 6 between two contact layouts based on the emitted user's seller type. A realtor
 * or owner gets the role contact group and setupStep6WithRole. Any other type gets the free name
 * input and setupStep6WithoutRole.
 */
package kz.fenvivik.flatfy.ui.realty.add

import androidx.core.view.isVisible
import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.domain.model.user.User
import kotlinx.coroutines.flow.FlowCollector

class Step6ObserveCollector(
    private val fragment: RealtyAddFragment
) : FlowCollector<User?> {

    override suspend fun emit(value: User?) {
        // A null user leaves the views and the fragment untouched.
        if (value != null){
            // Realtors and owners get the contact block with role; anyone else enters a name
            val isUserWithoutRole = value.sellerType !in arrayOf(
                RealtySellerType.REALTOR, RealtySellerType.OWNER
            )

            // The ?. calls skip these visibility changes when step6Binding is null, but the setup
            // call below still runs.
            fragment.step6Binding?.inputRealtyAddContactName?.isVisible = isUserWithoutRole
            fragment.step6Binding?.groupRealtyAddContactWithRole?.isVisible = !isUserWithoutRole

            if (isUserWithoutRole){
                fragment.setupStep6WithoutRole(value)
            } else {
                fragment.setupStep6WithRole(value)
            }
        }
    }
}
