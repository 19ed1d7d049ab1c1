/*
 * Turns swipes and taps on a touch-pad image, plus two buttons, into remote-control key presses
 * for a TV. The host activity must implement ConnectDevices, which is captured in onAttach and
 * used in initControls to fetch the RemoteControlViewModel. An inner GestureDetector listener
 * sorts each fling by its dominant axis and fires a direction callback. Every action first calls
 * checkConnect, then passes an Android TV key code, a SamsungTV lambda and a Globals.mDevice
 * lambda to setTypeButtonRemoteClick.
 */
package com.lorvotro.screencast.ui.remote_control.remote_fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.lorvotro.remotecontrol.cast_manager.samsungtv.SamsungTV
import com.lorvotro.screencast.base.BaseFragment
import com.lorvotro.screencast.databinding.FragmentTouchPadBinding
import com.lorvotro.screencast.remote_control.androidtv.kunal52.remote.Remotemessage
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.remote_control.RemoteControlViewModel
import com.lorvotro.screencast.ui.remote_control.RemoteControlViewModel.ConnectDevices
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals
import kotlin.math.abs

class TouchPadFragment : BaseFragment<FragmentTouchPadBinding>() {

    /**
     * Set in onAttach and cleared in onDetach; while it is null, initControls leaves viewModel
     * null and the connect calls in checkConnect are skipped.
     */
    private var callback: ConnectDevices? = null
    private var viewModel: RemoteControlViewModel? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTouchPadBinding {
        return FragmentTouchPadBinding.inflate(inflater, container, false)
    }

    override fun initControls(view: View, savedInstanceState: Bundle?) {
        // The view model is only obtained when callback is non-null, so it depends on onAttach
        // having stored the host first.
        viewModel = callback?.let { RemoteControlViewModel.getInstance(it, requireContext()) }
        setTouchBarEvent()
        setClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time if the host does not implement ConnectDevices, so later code never
        // has to handle a host of the wrong type.
        if (context is ConnectDevices) {
            callback = context
        } else {
            throw RuntimeException("$context must implement MyCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Drops the reference to the host activity after detaching; viewModel is left as it is.
        callback = null
    }

    private fun setClick() {
        binding.apply {
            btnReturn.setOnClickListener {
                // checkConnect returns nothing and the key is sent right after it, whether or not
                // a device was found or connected.
                checkConnect()
                setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_BACK,
                    {
                        SamsungTV.getInstance().back()
                    },
                    {
                        Globals.mDevice?.keyControl?.back(null)
                    }
                )
            }

            btnExit.setOnClickListener {
                checkConnect()
                // Escape maps to exit on the Samsung path, while the Globals.mDevice path sends
                // back, the same as the return button.
                setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_ESCAPE,
                    {
                        SamsungTV.getInstance().exit()
                    },
                    {
                        Globals.mDevice?.keyControl?.back(null)
                    }
                )
            }

        }
    }

    // Định nghĩa giao diện cho các sự kiện vuốt
    open inner class OnSwipeTouchListener(context: Context) :
        GestureDetector.SimpleOnGestureListener() {

        /**
         * Passing this object as the listener routes the detector's callbacks to the overrides in
         * this class.
         */
        private val gestureDetector: GestureDetector = GestureDetector(context, this)

        /**
         * Distance is in pixels and velocity in pixels per second; a fling must exceed both on its
         * dominant axis to count as a swipe.
         */
        private val SWIPE_THRESHOLD = 100
        private val SWIPE_VELOCITY_THRESHOLD = 100

        open fun onSwipeRight() {}

        open fun onSwipeLeft() {}

        open fun onSwipeUp() {}

        open fun onSwipeDown() {}

        open fun onTap() {}

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onTap()
            // onTap fires first, and the superclass result is then returned unchanged.
            return super.onSingleTapConfirmed(e)
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Without the starting event no distance can be computed, so the fling is ignored.
            if (e1 == null) {
                return false
            }
            val diffX = e2.x - e1.x
            val diffY = e2.y - e1.y
            // Example: from (10,50) to (180,90), diffX=170 and diffY=40, so the horizontal branch
            // runs; with velocityX 500 both thresholds pass and onSwipeRight fires. Equal
            // distances fall to the vertical branch.
            return if (abs(diffX) > abs(diffY)) {
                if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        onSwipeRight()
                    } else {
                        onSwipeLeft()
                    }
                    true
                } else {
                    false
                }
            } else {
                if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    // Screen y grows downward, so a positive diffY means the finger moved down.
                    if (diffY > 0) {
                        onSwipeDown()
                    } else {
                        onSwipeUp()
                    }
                    true
                } else {
                    false
                }
            }
        }

        /**
         * The anonymous subclass below also implements View.OnTouchListener, so this method
         * becomes its onTouch and forwards every raw event to the detector.
         */
        fun onTouch(view: View, event: MotionEvent): Boolean {
            return gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * The listener never calls performClick, which is why the accessibility lint warning is
     * suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchBarEvent() {
        // Xử lý sự kiện vuốt
        binding.imgTouchPad.setOnTouchListener(object :
            OnSwipeTouchListener(requireContext()), View.OnTouchListener {
            override fun onSwipeRight() {
                checkConnect()
                setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_DPAD_RIGHT,
                    {
                        SamsungTV.getInstance().right()
                    },
                    {
                        Globals.mDevice?.keyControl?.right(null)
                    }
                )
            }

            override fun onSwipeLeft() {
                checkConnect()
                setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_DPAD_LEFT,
                    {
                        SamsungTV.getInstance().left()
                    },
                    {
                        Globals.mDevice?.keyControl?.left(null)
                    }
                )
            }

            override fun onSwipeUp() {
                checkConnect()
                setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_DPAD_UP,
                    {
                        SamsungTV.getInstance().up()
                    },
                    {
                        Globals.mDevice?.keyControl?.up(null)
                    }
                )
            }

            override fun onSwipeDown() {
                checkConnect()
                setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_DPAD_DOWN,
                    {
                        SamsungTV.getInstance().down()
                    },
                    {
                        Globals.mDevice?.keyControl?.down(null)
                    }
                )
            }

            // A confirmed single tap sends ENTER on the Android TV path, enter on Samsung and ok
            // on the Globals.mDevice path.
            override fun onTap() {
                // Xử lý khi người dùng chạm vào imgTouchPad
                checkConnect()
                setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_ENTER,
                    {
                        SamsungTV.getInstance().enter()
                    },
                    {
                        Globals.mDevice?.keyControl?.ok(null)
                    }
                )
            }
        })

    }

    private fun checkConnect() {
        if (Globals.mDevice == null) {
            // With no device chosen, the picker activity is opened for a result tagged with
            // REQUEST_CODE_SMART_TV, and the caller still goes on to send its key.
            startActivityForResult(Intent(requireContext(), DeviceCastActivity::class.java), Constants.REQUEST_CODE_SMART_TV)
        } else {
            // Only the Google TV and Samsung TV types start a connection, and only while their IS_
            // flag is false; any other type does nothing here.
            if (checkOperatingSystem(Globals.mDevice!!) == Constants.google_tv) {
                if (!Globals.IS_GOOGLE) {
                    viewModel?.connectAndroidTV(requireContext())
                }
            } else if (checkOperatingSystem(Globals.mDevice!!) == Constants.samsung_tv) {
                if (!Globals.IS_SAMSUNG) {
                    viewModel?.connectSamsungTV(requireContext())
                }
            }
        }
    }
}
