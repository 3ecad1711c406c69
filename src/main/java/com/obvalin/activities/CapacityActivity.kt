package com.obvalin.activities

import android.os.Bundle
import androidx.core.view.isVisible
import com.obvalin.R
import com.obvalin.appdata.Dependencies
import com.obvalin.appdata.Restring
import com.obvalin.databinding.ActivityCapacityBinding
import com.obvalin.model.CapacityResponse
import com.obvalin.retrofit2.CommonParams
import com.obvalin.retrofit2.ResponseResolver
import com.obvalin.retrofit2.RestClient
import com.obvalin.retrofit2.model.APIError
import com.obvalin.structure.BaseActivity
import com.obvalin.utility.Transition
import java.text.DecimalFormat

/**
 * The vehicle's capacity from the side menu: the total and what the agent's open tasks leave free.
 * Pulling down asks the server again.
 */
class CapacityActivity : BaseActivity() {
    lateinit var binding: ActivityCapacityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCapacityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvCapacityText.text = Restring.getString(this, R.string.capacity)
        binding.tvTotalCapacityTitle.text = Restring.getString(this, R.string.total_capacity)
        binding.tvAvailableCapacityTitle.text = Restring.getString(this, R.string.available_capacity)
        binding.llBack.setOnClickListener { Transition.exit(this) }
        binding.srlRefreshCapacity.setOnRefreshListener { load(false) }
        load(true)
    }

    private fun load(showLoader: Boolean) {
        val params = CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("fleet_id", Dependencies.getFleetId(this))
                .build()
        RestClient.getApiInterface(this).getFleetCapacity(params.map).enqueue(object : ResponseResolver<CapacityResponse>(this, showLoader, true) {
            override fun success(t: CapacityResponse) {
                val data = t.data ?: CapacityResponse.Data()
                binding.srlRefreshCapacity.isRefreshing = false
                binding.tvTotalCapacityText.text = DecimalFormat("0.##").format(data.total_capacity)
                binding.tvAvailableCapacityText.text = DecimalFormat("0.##").format(data.available_capacity)
                binding.imgSunFace.isVisible = data.total_capacity == 0.0
            }

            override fun failure(error: APIError<*>) {
                binding.srlRefreshCapacity.isRefreshing = false
            }
        })
    }
}
