/*
 * Shows one map object on a Mapbox map, with a tooltip card whose title, subtitle and image come
 * from the view model. setupViews keeps the card above the navigation bar, configures the map,
 * then fills the card and wires its clicks. Tapping the card asks the view model to center the
 * camera on the map view, and the close button asks it to exit. The map gets its chrome, insets
 * and zoom limits before its style is requested, and the loaded style is handed back to the view
 * model.
 */
package kz.fenvivik.flatfy.ui.map

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentMapObjectBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.toPx

@AndroidEntryPoint(BaseLayoutFragment::class)
class MapObjectFragment : Hilt_MapObjectFragment(R.layout.fragment_map_object) {

    companion object {
        /**
         * The data travels in the fragment arguments under the key map_object_data, so it is kept
         * when the fragment is recreated; bundleOf throws for value types a Bundle cannot hold.
         */
        fun newInstance(apartmentMapData: MapObjectData) = MapObjectFragment().apply {
            arguments = bundleOf("map_object_data" to apartmentMapData)
        }
    }

    override val binding: FragmentMapObjectBinding by viewBinding(FragmentMapObjectBinding::bind)
    private val viewModel by viewModels<MapObjectViewModel>()

    // Анимация

    override val animatedTransition: IntArray = intArrayOf(
        R.anim.slide_in_right,
        R.anim.slide_out_right,
        R.anim.slide_in_right,
        R.anim.slide_out_right
    )

    // Интерфейс

    override fun setupViews() {
        // Отступ подсказки от навигационной панели
        Insettie.applyTo(arrayOf<View>(binding.containerMapObjectTooltip), Insettie.navigationBar)

        setupMap()
        with(binding) {
            // Установка заголовка и подзаголовка
            tvMapObjectTooltipTitle.text = viewModel.title
            tvMapObjectTooltipSubtitle.text = viewModel.subtitle

            // Изображение
            ivMapObjectTooltip.load(viewModel.imgUrl) {
                // The same dark grey is shown while loading and on failure, so the image area
                // never shows as empty.
                placeholder(ColorDrawable(root.color(R.color.dark_grey)))
                error(ColorDrawable(root.color(R.color.dark_grey)))
            }

            // Обработчики нажатий
            btnMapObjectTooltipClose.setOnClickListener { viewModel.exit() }
            // The map view itself is passed so the view model can move its camera.
            containerMapObjectTooltip.setOnClickListener { viewModel.centerCamera(binding.mapObject) }
        }
    }

    private fun setupMap() {
        with(binding.mapObject) {
            // Установка отступов для манипуляции логотипом и компасом
            Insettie.getInsetSize(this, Insettie.systemBars) { insets ->
                logo.marginTop = insets.top.toFloat()
                // Both get the system bar top inset, which keeps them below the status bar.
                compass.marginTop = insets.top.toFloat()
            }

            // Скрытие ненужных элементов интерфейса
            scalebar.enabled = false
            attribution.enabled = false

            // Перемещение логотипа в верхний левый угол
            logo.position = Gravity.TOP or Gravity.START

            // Перемещение компаса
            compass.updateSettings {
                enabled = true
                fadeWhenFacingNorth = true
                marginLeft = 0f
                // Only the right margin is converted from dp to pixels; the other margins are
                // zero.
                marginRight = 16f.toPx()
                marginBottom = 0f
            }

            val mapboxMap = getMapboxMap()

            // Ограничение зума камеры
            mapboxMap.setBounds(
                CameraBoundsOptions.Builder()
                    .minZoom(2.0)
                    .maxZoom(19.0)
                    .build()
            )

            // Загрузка стиля карты
            mapboxMap.loadStyle(viewModel.mapStyleUrl) {
                // Runs only after the style has loaded; it is that loaded style.
                viewModel.handleStyleLoaded(binding.mapObject, it)
            }
        }
    }
}
