package fr.galrotec.library.database.user.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import fr.galrotec.library.database.user.entity.AbstractEntity

/**
 * Observe only different entities from [id] in result
 */
fun <E : AbstractEntity> LiveData<E>.getDistinctEntity(): LiveData<E> {
    // Only a change of id is forwarded. A new object with the same id but other field values is
    // dropped.
    return MediatorLiveData<E>().also { result ->
        result.addSource(this, object : Observer<E> {
            // Needed because the first value could be null while lastEntity is also null, which
            // isDifferentEntity reports as unchanged.
            private var initialized = false
            private var lastEntity: E? = null

            private fun isDifferentEntity(entity: E?): Boolean {
                return (entity == null && lastEntity != null) || (entity?.id != lastEntity?.id)
            }

            override fun onChanged(value: E) {
                when {
                    // If not initialized, pass first entity to result
                    !initialized -> {
                        initialized = true
                        lastEntity = value
                        // postValue hands the value to the main thread, so several posts before it
                        // runs reach observers as the last one only.
                        result.postValue(value)
                    }
                    // Else if entity is different from last entity, post value to result
                    isDifferentEntity(value) -> {
                        lastEntity = value
                        result.postValue(value)
                    }
                }
            }
        })
    }
}
