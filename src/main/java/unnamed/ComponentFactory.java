/*
 * Creates components for a dependency container, with componentType choosing what to build. Type 0
 * builds a HeartBeatController from container lookups plus the executor registered under provider.
 * Any other value passes provider and the container to FirebaseMessagingRegistrar.a.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.concurrent.Executor;

public final class ComponentFactory implements Transform {
   public final int componentType;
   public final TypeKey provider;

   public ComponentFactory(final TypeKey provider, final int componentType) {
      this.componentType = componentType;
      this.provider = provider;
   }

   @Override
   public final Object transform(ComponentContainer container) {
      switch (componentType) {
         case 0:
            // The HeartBeatController gets the key read from the SubscriptionStore, not the store
            // itself.
            return new HeartBeatController((Context) container.get(Context.class), ((SubscriptionStore) container.get(SubscriptionStore.class)).getKey(), container.setOf(TypeKey.of(ImageUtils.class)), container.getProvider(MessagingRegistrar.class), (Executor) container.get(provider));
         default:
            return FirebaseMessagingRegistrar.a(this.provider, container);
      }
   }
}
