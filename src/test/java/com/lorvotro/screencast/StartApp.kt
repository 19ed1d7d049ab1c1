package com.lorvotro.screencast

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: README's start command. Robolectric is the phone; this starts the app from its
 * launcher activity, lets it run, saves what the screen shows and prints the activity on top.
 * Run with: mvn -B test -Dtest=StartApp -Dstart.seconds=8 -Dstart.png=target/screen.png
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val phone = Phone()
        phone.launch()
        phone.run(System.getProperty("start.seconds", "8").toLong() * 1000)
        val png = File(System.getProperty("start.png", "target/screen.png"))
        phone.screenshot(png)
        println("On top: ${phone.top.javaClass.name}")
        println("Screen saved to ${png.absolutePath}")
    }
}
