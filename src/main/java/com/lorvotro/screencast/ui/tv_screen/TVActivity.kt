/*
 * Screen that inflates the TV layout through the shared base activity and sets up no controls of
 * its own.
 */
package com.lorvotro.screencast.ui.tv_screen

import android.os.Bundle
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.databinding.ActivityTvBinding

class TVActivity : BaseActivity<ActivityTvBinding>(){
    override fun createBinding(): ActivityTvBinding {
        return ActivityTvBinding.inflate(layoutInflater)
    }

    override fun initControls(savedInstanceState: Bundle?) {

    }
}
