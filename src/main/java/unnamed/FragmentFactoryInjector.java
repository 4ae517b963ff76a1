/*
 * Member injector for MppExtendSessionFragment. Its only working path is the static method that
 * assigns the view model factory field; injectMembers throws.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.welrivex.yourparkingspace.app.presentation.mpp.extend.MppExtendSessionFragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FragmentFactoryInjector implements MembersInjector<MppExtendSessionFragment> {
    @Override
    public void injectMembers(MppExtendSessionFragment instance) {
        // No provider is held here; only the static injection method is used.
        throw new UnsupportedOperationException();
    }

    /**
     * Names the fragment field that injectViewModelFactory writes.
     */
    @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.mpp.extend.MppExtendSessionFragment.viewModelFactory")
    public static void injectViewModelFactory(MppExtendSessionFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
