/*
 * Top-level helpers shared by the app's screens, exposed to Java as the class MapUtils. They cover
 * location access, navigation, form validation, bridging Retrofit calls into coroutines,
 * reflection over Java types, and small drawing, colour and math routines. The location flow runs
 * in this order: fetchLocation calls ensureLocationEnabled, which checks the fine-location
 * permission and then the device location settings. The settings result reaches
 * startLocationUpdates as a Boolean, and on true it requests a single fix and registers a
 * lifecycle observer for repeated updates. The mutable threadCheckEnabled must be set before
 * checkUiThread is called, and currentUser is shared state readable from any caller.
 */
@file:JvmName("MapUtils")

package app.location.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.location.exceptions.ThreadViolationException
import app.nav.args.ActionOwnerOrdersFragmentToOwnerOrdersBottomSheet
import app.nav.args.ActionUserMainFragmentToUserShopProductsFragment
import app.nav.args.AdminShopEdit
import app.nav.args.AdminUserEdit
import app.ui.callbacks.EndOfListScrollListener
import app.ui.callbacks.LocationForwarder
import app.ui.callbacks.LocationRelay
import app.ui.callbacks.TextInputValidator
import app.ui.callbacks.listeners.ValueConsumer
import app.ui.dialog.PermissionDialogFragment
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.zenvatec.shopsqueue.R
import com.zenvatec.shopsqueue.api.dto.ShoppingList
import com.zenvatec.shopsqueue.api.dto.UserDetails
import com.zenvatec.shopsqueue.util.LocationLifecycleObserver
import com.squareup.moshi.internal.Util
import okhttp3.HttpUrl
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Arrays
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

//--------------CONTROL SCROLL------------
fun RecyclerView.addScrollListener(
    loadMoreItems: Runnable
) {
    // Each call adds a new EndOfListScrollListener wrapping loadMoreItems, so calling this twice
    // on the same list registers two listeners.
    addOnScrollListener(EndOfListScrollListener(loadMoreItems))
}
//--------------END CONTROL SCROLL------------

var threadCheckEnabled: Boolean? = null

@JvmField
var currentUser: UserDetails? = null


/**
 * Nothing happens until the permission and settings checks report back. The Boolean they deliver
 * decides whether startLocationUpdates does any work.
 */
fun Fragment.fetchLocation(
    locationConsumer: OnSuccessListener<Location>
) {

    //Se il permesso esiste già e la locazione è attivata,
    //richiedi direttamente la locazione
    ensureLocationEnabled(ValueConsumer { taskSuccessful ->
        startLocationUpdates(locationConsumer, taskSuccessful)
    })
}


/**
 * The four default navigation animations are applied to every transition made through this helper.
 */
fun Fragment.navigateWithArgs(target: NavDirections) {
    val navOptions = navOptions {
        anim {
            enter = R.anim.nav_default_enter_anim
            exit = R.anim.nav_default_exit_anim
            popEnter = R.anim.nav_default_pop_enter_anim
            popExit = R.anim.nav_default_pop_exit_anim
        }
    }
    // findNavController throws IllegalStateException if the fragment isn't hosted inside a
    // NavHost.
    findNavController().navigate(target.actionId, target.arguments, navOptions)
}


/**
 * Looks up the label's string resource by position; for example, labels of size 2 with tabPosition
 * 1 sets the text from the second resource. An index outside labels throws
 * ArrayIndexOutOfBoundsException.
 */
fun setTabTitle(
    tabLayout: TabLayout,
    @StringRes labels: IntArray,
    tab: TabLayout.Tab,
    tabPosition: Int
) {
    // tabPosition must be a valid index into labels.
    tab.text = tabLayout.context.getString(labels[tabPosition])
}

fun EditText.hideKeyboard() {
    // If the service lookup returns null, nothing happens; flags 0 hides the keyboard with no
    // extra conditions.
    val view = context.getSystemService<InputMethodManager>()
    view?.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * Reads only the night bits of the current configuration's uiMode. Only UI_MODE_NIGHT_YES yields
 * true; both NO and an undefined night mode yield false.
 */
val Context.isNightMode: Boolean
    get() = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_NO -> {
            AppCompatDelegate.getDefaultNightMode()
            false
        }
        Configuration.UI_MODE_NIGHT_YES -> true
        else -> {
            AppCompatDelegate.getDefaultNightMode()
            false
        }
    }

/**
 * Does nothing but log a warning when isEnabled is false. Otherwise it runs the settings check
 * again to get one fix through requestLocationAfterPermission. Separately, it builds a repeating
 * high-accuracy request that LocationLifecycleObserver drives for as long as the view lifecycle
 * lasts. The lint suppression covers the location calls made here without a visible permission
 * check.
 */
@SuppressLint("MissingPermission")
fun Fragment.startLocationUpdates(
    locationConsumer: OnSuccessListener<Location>,
    isEnabled: Boolean
) {
    if (!isEnabled) {
        Log.w("MapUtils", "Unable to get user location")
        return
    }

    /*
         Ask for a single location first,
         then register for periodic updates bound to the view lifecycle.
     */
    ensureLocationEnabled(ValueConsumer { taskSuccessful ->
        requestLocationAfterPermission(locationConsumer, taskSuccessful)
    })

    val locationProvider = LocationServices.getFusedLocationProviderClient(requireActivity())
    val locationCallback = LocationForwarder(locationConsumer)
    val locationRequest = LocationRequest().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Intervals are in milliseconds and smallestDisplacement is in meters. A device that has
        // moved less than 100 m gets no new update, even after 5 s have passed.
        interval = 5000
        fastestInterval = 3000
        smallestDisplacement = 100f
    }
    val locationLifecycle = LocationLifecycleObserver(
        locationProvider, locationRequest, locationCallback
    )
    // Bound to viewLifecycleOwner rather than the fragment itself; reading viewLifecycleOwner
    // before the view exists, or after it is destroyed, throws.
    viewLifecycleOwner.lifecycle.addObserver(locationLifecycle)
}

/**
 * Asks the fused provider for the single update described by createLocationRequest, and
 * LocationRelay hands it to locationConsumer. With a null Looper the callback runs on the calling
 * thread's looper, so the caller must be on a thread that has one, such as the main thread.
 */
@SuppressLint("MissingPermission")
fun Fragment.requestLocationAfterPermission(
    locationConsumer: OnSuccessListener<Location>,
    isEnabled: Boolean
) {
    if (!isEnabled) {
        Log.w("MapUtils", "Unable to get user location")
        return
    }

    Log.d("MapUtils", "User location requested")
    LocationServices.getFusedLocationProviderClient(requireActivity())
        .requestLocationUpdates(
            createLocationRequest(), LocationRelay(locationConsumer), null
        )
}

/**
 * A single-shot request: at most one update, high accuracy, and it expires 5000 ms after it is
 * made whether or not a fix arrived.
 */
fun createLocationRequest(): LocationRequest {
    return LocationRequest.create().apply {
        numUpdates = 1
        setExpirationDuration(5000)
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
}


/*
    Check if the location service is correctly
    enabled in device settings, then run the
    success callback.
 */

fun Fragment.ensureLocationEnabled(
    successCallback: ValueConsumer<Boolean>
) {
    // When the permission is missing, requestLocationPermission has already started a rationale
    // dialog or the system prompt. successCallback is not invoked on this path.
    if (!requestLocationPermission())
        return

    //Make sure the location is enabled
    val contextActivity = requireActivity()
    // The settings check uses the same single-shot, high-accuracy request that is issued later, so
    // the requirements being checked match what will be requested.
    val locationRequests = arrayListOf(createLocationRequest())
    val locationSettingsRequest =
        LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests)
            .setAlwaysShow(false).setNeedBle(false)
            .build()
    val settingsClient = LocationServices.getSettingsClient(contextActivity)
    val enableGpsTask: Task<LocationSettingsResponse> =
        settingsClient.checkLocationSettings(locationSettingsRequest)
    // Success and failure are attached to the same task; only one of them fires for a given check.
    enableGpsTask.addOnSuccessListener(LocationSettingsSuccessListener(successCallback))
    enableGpsTask.addOnFailureListener { exception ->
        resolveLocationSettings(successCallback, contextActivity, exception)
    }
}

/**
 * Failures that are not ResolvableApiException report false right away. Resolvable failures launch
 * the system dialog under REQUEST_LOCATION_SETTINGS, and successCallback is not called in that
 * branch. A SendIntentException while launching the dialog reports false.
 */
fun resolveLocationSettings(
    successCallback: ValueConsumer<Boolean>, contextActivity: Activity, exception: Exception
) {
    Log.d("MapUtils", "User location forbidden")

    if (exception !is ResolvableApiException) {
        successCallback.accept(false)
        return
    }

    // Location settings are not satisfied, but this can be fixed
    // by showing the user a dialog.
    try {
        // Show the dialog by calling startResolutionForResult(),
        // and check the result in onActivityResult().
        Log.d("MapUtils", "Trying to enable user location")
        exception.startResolutionForResult(contextActivity, REQUEST_LOCATION_SETTINGS)
    } catch (sendEx: IntentSender.SendIntentException) {
        successCallback.accept(false)
    }
}

/**
 * Returns true only when ACCESS_FINE_LOCATION is already granted. Otherwise it starts one of two
 * asynchronous flows and returns false. If a rationale should be shown, a PermissionDialogFragment
 * receives the permission under the "permissions" key and targets this fragment with
 * REQUEST_LOCATION. If not, the system prompt is raised directly with the same code. Either way
 * the answer arrives later, not through the return value.
 */
fun Fragment.requestLocationPermission(): Boolean {
    val permission = Manifest.permission.ACCESS_FINE_LOCATION
    return if (ContextCompat.checkSelfPermission(
            requireContext(),
            permission
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        true
    } else if (
        ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(),
            permission
        )
    ) {
        val permissions = arrayOf(permission)
        val permissionDialog = PermissionDialogFragment()
        permissionDialog.setTargetFragment(this, REQUEST_LOCATION)
        val arguments = Bundle()
        arguments.putStringArray("permissions", permissions)
        permissionDialog.arguments = arguments
        permissionDialog.show(parentFragmentManager, null)
        false
    } else {
        requestPermissions(arrayOf(permission), REQUEST_LOCATION)
        false
    }

}


fun RecyclerView.addDividerDecoration() {
    // A missing layout manager, or one that isn't a LinearLayoutManager or a subclass of it, makes
    // this a no-op, so the layout manager must be set first. The divider follows the manager's
    // orientation.
    val layoutManager = layoutManager as? LinearLayoutManager ?: return
    addItemDecoration(DividerItemDecoration(context, layoutManager.orientation))
}

/**
 * Resume the calling coroutine with this exception from the default dispatcher.
 */
suspend fun Exception.dispatchExceptionSuspend() {
    // Always suspends by returning COROUTINE_SUSPENDED, then throws this exception into the caller
    // after a hop through Dispatchers.Default. intercepted() routes the resumption through the
    // caller's own dispatcher, so the exception surfaces on the caller's context rather than on a
    // Default worker.
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        Dispatchers.Default.dispatch(
            continuation.context,
            Runnable {
                continuation.intercepted().resumeWithException(this@dispatchExceptionSuspend)
            }
        )
        COROUTINE_SUSPENDED
    }
}


/**
 * Request code for both the runtime permission prompt and the rationale dialog's target fragment.
 */
const val REQUEST_LOCATION = 11

/**
 * Request code that startResolutionForResult uses for the location settings dialog.
 */
const val REQUEST_LOCATION_SETTINGS = 10

/**
 * Each read creates a new ActionOnlyNavDirections that carries no arguments.
 */
val loginToSignUpAction: NavDirections
    get() = ActionOnlyNavDirections(R.id.action_loginFragment_to_signUpFragment)

fun shoppingListToBottomSheet(
    shoppingList: ShoppingList
) = ActionOwnerOrdersFragmentToOwnerOrdersBottomSheet(shoppingList)

fun userMainToShopProducts(parentShopId: Int) =
    ActionUserMainFragmentToUserShopProductsFragment(parentShopId)


//Admin to pick shop
val adminPickShopAction: NavDirections
    get() = ActionOnlyNavDirections(R.id.adminNewUserPickShop)

fun adminShopToEdit() = AdminShopEdit()

fun adminUserToEdit() = AdminUserEdit()

/**
 * Returns true if every value in [values] equals [value].
 */
fun allEqual(values: IntArray, value: Int): Boolean {
    // Stops at the first mismatch; an empty values array returns true because no element differs.
    for (current in values) {
        if (current != value)
            return false
    }
    return true
}

/**
 * Returns true if all the boolean values are `true`.
 */
fun allTrue(vararg values: Boolean): Boolean {
    // Returns false at the first false value; allTrue() called with no arguments returns true.
    values.forEach {
        if (!it)
            return false
    }
    return true
}


/**
 * Truncate this value to 6 decimal places.
 */
fun Double.truncateToSixDecimals(): Double {
    // floor rounds toward negative infinity, so negative values move away from zero. For example,
    // 1.23456789 becomes 1.234567, but -1.23456789 becomes -1.234568.
    val multiplier = 10.0.pow(6.0)
    return floor(this * multiplier) / multiplier
}


/**
 * Cancelling the coroutine cancels the HTTP call. A 2xx response with a body resumes with that
 * body. A 2xx response whose body is null (for example a 204) throws HttpException, as does any
 * non-2xx response. Network or conversion failures rethrow the cause given to onFailure.
 */
suspend fun <T> Call<T>.awaitResult() =
    suspendCancellableCoroutine<T> { continuation ->
        continuation.invokeOnCancellation { cancel() }
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        continuation.resume(it)
                    } ?: continuation.resumeWithException(HttpException(response))
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, cause: Throwable) {
                continuation.resumeWithException(cause)
            }
        })
    }

/**
 * Unlike awaitResult, a successful response with no body resumes with null instead of throwing; a
 * non-2xx response still throws HttpException.
 */
@JvmName("awaitNullable")
suspend fun <T> Call<T?>.awaitNullable() =
    suspendCancellableCoroutine<T?> { continuation ->
        continuation.invokeOnCancellation { cancel() }
        enqueue(object : Callback<T?> {
            override fun onResponse(call: Call<T?>, response: Response<T?>) {
                if (response.isSuccessful) {
                    continuation.resume(response.body())
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T?>, cause: Throwable) {
                continuation.resumeWithException(cause)
            }
        })
    }

/**
 * Resumes with the whole Response, so the status and headers stay available. Only 2xx responses
 * reach the caller, and the body may still be null.
 */
suspend fun <T> Call<T>.awaitResponse() =
    suspendCancellableCoroutine<Response<T>> { continuation ->
        continuation.invokeOnCancellation { cancel() }
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    continuation.resume(response)
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, cause: Throwable) {
                continuation.resumeWithException(cause)
            }
        })
    }

// region Kotlin Extensions

/**
 * Throw an error with a human-friendly message is the value is null.
 * The message should be useful for nullable properties
 * that must be set in the initialization phase, but are null in the meanwhile.
 */
fun <T> T?.requireSet(type: Class<T>) {
    // Throws IllegalStateException with a message such as "java.lang.String must be set".
    // canonicalName is null for local or anonymous classes, which gives the message "null must be
    // set".
    checkNotNull(this) { "${type.canonicalName} must be set" }
}

fun <T : Any> T?.requireNonNullWithMessage(message: String): T {
    // Throws NullPointerException rather than the IllegalStateException used by requireSet, and
    // otherwise returns the value with a non-null type.
    return this ?: throw NullPointerException(message)
}

// endregion

/**
 * Throw if called outside the main thread while the check is enabled.
 */
fun checkUiThread(component: String) {
    // A null flag means initialisation hasn't run, and that throws even on the main thread. When
    // the check is enabled, any thread whose Looper isn't the main one throws; a thread with no
    // Looper has myLooper() null and throws too.
    val enabled = threadCheckEnabled
        ?: throw IllegalStateException("ThreadUtils isn't correctly initialised")
    if (enabled && Looper.myLooper() != Looper.getMainLooper()) {
        throw ThreadViolationException(
            String.format("%s interactions should happen on the UI thread.", component)
        )
    }
}


/**
 * The pressed state and the empty default state map to the same colour, so the tint stays the same
 * when pressed. ImageViewCompat applies the tint list on older API levels as well.
 */
fun ImageView.setTintColor(@ColorInt color: Int) {
    //Create a color state list with the specified color
    val states =
        arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
    val colors = intArrayOf(color, color)
    val colorList = ColorStateList(states, colors)
    ImageViewCompat.setImageTintList(this, colorList)
}

/**
 * Runs the 3-to-255 length check first, which sets its own error when it fails, and only then
 * matches the text against Patterns.EMAIL_ADDRESS. For example, "ab" fails as too short and "abc"
 * fails as an invalid email. editText!! throws if the layout holds no EditText.
 */
fun validateEmail(textInputLayout: TextInputLayout) =
    textInputLayout.run {
        if (validateName(textInputLayout)) {
            val inputText = editText!!.text.toString()
            val context = context
            if (Patterns.EMAIL_ADDRESS.matcher(inputText).matches()) {
                error = ""
                true
            } else {
                error = context.getString(R.string.form_invalid_email_field)
                false
            }
        } else
            false
    }


/**
 * At least 8 characters, with no upper limit.
 */
fun validateRequired(textInputLayout: TextInputLayout) =
    validateLength(textInputLayout, 8)

/**
 * Between 3 and 255 characters inclusive.
 */
fun validateName(textInputLayout: TextInputLayout) =
    validateLength(textInputLayout, 3, 255)


/**
 * The checks run in order: empty text is reported as required, then text shorter than min as too
 * short, then text longer than max as too long. For valid text, the else branch clears the error
 * and returns true from the whole function, so the outer assignment is skipped. Otherwise the
 * chosen message becomes the error and false is returned. With min 3 and max 255, "" is required,
 * "ab" is too short and "abc" is valid. The text is not trimmed, so spaces count toward the
 * length.
 */
fun validateLength(
    textInputLayout: TextInputLayout,
    min: Int,
    max: Int = Int.MAX_VALUE
): Boolean {
    return textInputLayout.run {
        val inputText = editText!!.text.toString()
        val context = context
        error = when {
            inputText.isEmpty() -> context.getString(R.string.form_field_required)
            inputText.length < min -> context.getString(R.string.form_field_too_short)
            inputText.length > max -> context.getString(R.string.form_field_too_long)
            else -> {
                error = ""
                return true
            }
        }
        false
    }
}

fun TextInputLayout.validateOrEmpty(validator: TextInputValidator): Boolean {
    // Text that is empty after trimming passes without running the validator, so "   " returns
    // true. Non-empty text is judged by the validator, which receives the layout rather than the
    // trimmed text.
    val inputText = editText!!.text.toString().trim()
    return inputText.isEmpty() || validator.validate(this)
}

/**
 * Returns true if the HTTP [method] may carry a request body.
 */
fun permitsRequestBody(method: String) = method != "GET" && method != "HEAD"

/**
 * Path of the [url], followed by its query if present.
 */
fun requestPath(url: HttpUrl): String {
    // Both parts stay percent-encoded; for example, path /a b with query q=1 yields "/a%20b?q=1".
    val path = url.encodedPath()
    val query = url.encodedQuery()
    return if (query != null) "$path?$query" else path
}

/**
 * Build a JSON path such as `$.field[0]` from the given nesting state.
 */
fun buildJsonPath(stackSize: Int, scopes: IntArray, names: Array<String?>, indices: IntArray): String {
    // Walks the first stackSize levels. Array scopes append [index], object scopes append .name
    // (or just "." when the name is null), and other scope values add nothing. For example, scopes
    // [3, 1] with names ["items", null] and indices [0, 2] yields "$.items[2]".
    val builder = StringBuilder()
    builder.append('$')
    for (i in 0 until stackSize) {
        when (scopes[i]) {
            // Array scopes append the index
            1, 2 -> {
                builder.append('[')
                builder.append(indices[i])
                builder.append(']')
            }
            // Object scopes append the name
            3, 4, 5 -> {
                builder.append('.')
                if (names[i] != null) {
                    builder.append(names[i])
                }
            }
        }
    }
    return builder.toString()
}

/**
 * Raw class of the given [type].
 */
fun rawTypeOf(type: Type?): Class<*> {
    // For generic arrays, a zero-length array of the erased component type is created to obtain
    // its class, so List<String>[] yields the class of List[]. Type variables erase to Object and
    // wildcards use their first upper bound. A null type or any other Type implementation throws.
    return when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is GenericArrayType ->
            java.lang.reflect.Array.newInstance(rawTypeOf(type.genericComponentType), 0).javaClass
        is TypeVariable<*> -> Any::class.java
        is WildcardType -> rawTypeOf(type.upperBounds[0])
        else -> {
            val className = type?.javaClass?.name ?: "null"
            throw IllegalArgumentException(
                "Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type $className"
            )
        }
    }
}

fun genericSupertypeOf(context: Type, rawType: Class<*>, supertype: Class<*>): Type {
    // Throws without a message when rawType neither extends nor implements supertype.
    if (!supertype.isAssignableFrom(rawType)) {
        throw IllegalArgumentException()
    }
    // The supertype as declared on rawType is resolved against context, so type variables are
    // replaced by the actual arguments; for example, ArrayList<String> against Collection yields
    // Collection<String>.
    return Util.resolve(context, rawType, Util.getGenericSupertype(context, rawType, supertype))
}

/**
 * Element type of a collection type, or Object when it can't be determined.
 */
fun collectionElementType(context: Type, contextRawType: Class<*>): Type {
    // For example, List<String> yields String, while a raw List has no type arguments and yields
    // Object.
    var collectionType = genericSupertypeOf(context, contextRawType, Collection::class.java)
    if (collectionType is WildcardType) {
        collectionType = collectionType.upperBounds[0]
    }
    if (collectionType is ParameterizedType) {
        return collectionType.actualTypeArguments[0]
    }
    return Any::class.java
}

/**
 * Compares types by structure rather than by implementation class. A Class matches a
 * GenericArrayType when their component types match. Parameterized types compare owner, raw type
 * and arguments, wildcards compare both bound arrays, and type variables match on declaring
 * element and name. Arguments of Moshi's ParameterizedTypeImpl are read from its own field.
 */
fun typesEqual(first: Type?, second: Type?): Boolean {
    if (first === second) {
        return true
    }
    if (first is Class<*>) {
        if (second is GenericArrayType) {
            return typesEqual(first.componentType, second.genericComponentType)
        }
        return first == second
    }
    if (first is ParameterizedType) {
        if (second !is ParameterizedType) {
            return false
        }
        val firstArguments: Array<Type> =
            if (first is Util.ParameterizedTypeImpl) first.typeArguments else first.actualTypeArguments
        val secondArguments: Array<Type> =
            if (second is Util.ParameterizedTypeImpl) second.typeArguments else second.actualTypeArguments
        return typesEqual(first.ownerType, second.ownerType)
                && first.rawType == second.rawType
                && Arrays.equals(firstArguments, secondArguments)
    }
    if (first is GenericArrayType) {
        if (second is Class<*>) {
            return typesEqual(second.componentType, first.genericComponentType)
        }
        if (second !is GenericArrayType) {
            return false
        }
        return typesEqual(first.genericComponentType, second.genericComponentType)
    }
    if (first is WildcardType) {
        if (second !is WildcardType) {
            return false
        }
        return Arrays.equals(first.upperBounds, second.upperBounds)
                && Arrays.equals(first.lowerBounds, second.lowerBounds)
    }
    if (first is TypeVariable<*>) {
        if (second !is TypeVariable<*>) {
            return false
        }
        return first.genericDeclaration === second.genericDeclaration
                && first.name == second.name
    }
    return false
}

/**
 * Returns -1, 0 or 1; for example, (2, 5) gives -1 and (5, 5) gives 0.
 */
fun compareInts(first: Int, second: Int) =
    if (first < second) -1 else if (first == second) 0 else 1

/**
 * Convert the color [value] to a color string in RGBA format.
 *
 * return A string with the format rgba(r, g, b, a) where 'a' is the alpha.
 */
fun colorToRgba(value: Int): String {
    // Channels come from the ARGB bits, with alpha in bits 24 to 31 scaled to 0..1 and shown with
    // at most three decimals. For example, 0x80FF0000 gives alpha 128/255 = 0.50196, printed as
    // "0.502", so the result is "rgba(255, 0, 0, 0.502)". Full opacity prints "1", and Locale.US
    // keeps '.' as the decimal separator.
    val numberFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
    numberFormat.applyPattern("#.###")
    val alpha = numberFormat.format(((value shr 24 and 0xff) / 255.0f).toDouble())
    return String.format(
        Locale.US, "rgba(%d, %d, %d, %s)",
        value shr 16 and 0xff, value shr 8 and 0xff, value and 0xff, alpha
    )
}

/**
 * Returns the raw data field, which is the colour int for colour attributes and an encoded value
 * for others. If the attribute can't be resolved, data stays 0.
 */
fun Context.resolveThemeAttribute(@AttrRes res: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(res, value, true)
    return value.data
}

/**
 * Decode the drawable to a bitmap.
 */
fun Drawable?.toBitmap(): Bitmap? {
    // A null drawable, or one with no constant state, yields null. A BitmapDrawable hands back its
    // own bitmap. Other drawables are drawn at their intrinsic size onto a new ARGB_8888 bitmap,
    // using a mutated copy so the source's bounds stay untouched.
    if (this == null) {
        return null
    }
    if (this is BitmapDrawable) {
        return bitmap
    }
    val constantState = constantState ?: return null
    val drawable = constantState.newDrawable().mutate()

    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)

    return bitmap
}

/**
 * Wrapper method for [Context.getDrawable] without tinting.
 *
 * @see getTintedDrawable
 */
fun Context.getDrawable(@DrawableRes id: Int) = getTintedDrawable(id, null)

/**
 * Get a [Drawable] and optionally tint it.
 */

fun Context.getTintedDrawable(@DrawableRes id: Int, @ColorInt tint: Int?): Drawable? =
    resources.getDrawable(id)?.also { drawable ->
        if (tint != null)
            drawable.setTint(tint)
    }


/**
 * Put the value into the saved state of the previous back stack entry,
 * then leave the current screen.
 */
fun Fragment.putIntoPreviousBackStackState(key: String, value: Parcelable?) {
	// previousBackStackEntry is null on the start destination, so !! throws there. The value is
	// stored before backing out, so the previous screen can read it with popSavedState once it is
	// current again.
	val navController = findNavController()
	//Previous entry that isn't a navigation graph
	val parent = navController.previousBackStackEntry!!

	//Post the value with the 'key' identifier
	val savedState = parent.savedStateHandle
	savedState[key] = value

	//Exit from this 'form filling' screen
	requireActivity().onBackPressed()
}

/**
 * Reads and removes the value in one step, so a second call with the same key returns null. A key
 * stored with a null value also returns null, but is still removed. The cast to T is unchecked, so
 * a mismatched T only fails where the caller uses the value.
 */
fun <T> Fragment.popSavedState(key: String): T? {
	val navController = findNavController()
	val navBackStackEntry = navController.currentBackStackEntry!!
	val savedState = navBackStackEntry.savedStateHandle
	if (!savedState.contains(key))
		return null
	val value = savedState.get<T>(key)
	//Prevent restoring again the value
	savedState.remove<T>(key)
	return value
}

/**
 * Restrict this value to the range [min], [max].
 */
fun Double.clamp(min: Double, max: Double) = max(min, min(max, this))
